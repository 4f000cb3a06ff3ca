/*
 * Binds guardian identities to rows, so the chosen identity gets the base text colour and a
 * visible check mark and the others are grey.
 */
package com.evvania.smartband.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvania.smartband.R;
import com.evvania.smartband.model.IdentityModel;

import java.util.List;

/**
 * 监护人身份 的适配器，选中的身份有标记
 */
public class IdentityAdapter extends BaseQuickAdapter<IdentityModel.IdentityInfo, BaseViewHolder> {

    public IdentityAdapter(List<IdentityModel.IdentityInfo> data) {
        super(R.layout.item_identity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdentityModel.IdentityInfo item) {
        View nameView = helper.getView(R.id.item_identity_name);
        // Holds colour resource ids, not colour values, so the id is resolved below before it
        // reaches setTextColor.
        int color = item.ischoice ? R.color.text_base : R.color.text_gray;
        helper.setText(R.id.item_identity_name, item.identity);
        // setTextColor expects an ARGB value, so the resource id goes through
        // ContextCompat.getColor, using the context of the bound view.
        helper.setTextColor(R.id.item_identity_name, ContextCompat.getColor(nameView.getContext(), color));
        helper.setVisible(R.id.item_identity_choice, item.ischoice);
    }
}
