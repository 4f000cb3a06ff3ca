/*
 * Binds the safety screen's feature buttons, giving each row its icon and its name.
 */
package com.evvania.smartband.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvania.smartband.R;
import com.evvania.smartband.ui.safe.SafeFragment;

import java.util.List;

/**
 * 安全界面 功能按钮 的适配器
 */
public class SafeAdapter extends BaseQuickAdapter<SafeFragment.SafeInfo, BaseViewHolder> {

    public SafeAdapter(List<SafeFragment.SafeInfo> data) {
        super(R.layout.item_safe, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SafeFragment.SafeInfo item) {
        // item.img is a drawable resource id, which is passed straight to setImageResource.
        helper.setImageResource(R.id.item_safe_img, item.img);
        helper.setText(R.id.item_safe_name, item.name);
    }
}
