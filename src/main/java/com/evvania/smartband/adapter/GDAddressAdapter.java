/*
 * Binds map-search input tips to list rows, showing the tip name and, below it, its district and
 * address joined together.
 */
package com.evvania.smartband.adapter;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvania.smartband.R;

import java.util.List;

/**
 * 搜索地址 输入提示 的适配器
 */
public class GDAddressAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {

    public GDAddressAdapter(List<Tip> data) {
        super(R.layout.item_gdaddress, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tip item) {
        helper.setText(R.id.item_gdaddress_name, item.getName());
        // Null parts become empty strings so the row never reads "null". For example, a null
        // district with address "A" shows "A".
        String district = item.getDistrict() == null ? "" : item.getDistrict();
        String address = item.getAddress() == null ? "" : item.getAddress();
        helper.setText(R.id.item_gdaddress_address, district + address);
    }
}
