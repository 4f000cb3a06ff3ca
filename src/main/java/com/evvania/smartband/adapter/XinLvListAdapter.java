/*
 * Binds heart-rate records to rows that show the time and the rate followed by its unit.
 */
package com.evvania.smartband.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvania.smartband.R;
import com.evvania.smartband.model.XinLvModel;

import java.util.List;

/**
 * 心率记录列表 的适配器
 */
public class XinLvListAdapter extends BaseQuickAdapter<XinLvModel.XinLvInfo, BaseViewHolder> {

    public XinLvListAdapter(List<XinLvModel.XinLvInfo> data) {
        super(R.layout.item_xinlv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XinLvModel.XinLvInfo item) {
        helper.setText(R.id.item_xinlv_time, item.time);
        // The number is joined with the unit text, so a heart_rate of 72 shows as "72 次/分".
        helper.setText(R.id.item_xinlv_heartrate, item.heart_rate + " 次/分");
    }
}
