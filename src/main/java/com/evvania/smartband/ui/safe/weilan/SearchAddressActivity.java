/*
 * Lets the user look up a place by typing. Each non-blank edit fires an asynchronous AMap
 * input-tips query, and its results replace the list shown in the RecyclerView. Tapping a result
 * returns the chosen Tip to the caller under TIPINFO with RESULT_OK and closes the screen. The
 * cancel view closes it without a result. initView must run before doBusiness, because the
 * listeners use the adapter and list it creates.
 */
package com.evvania.smartband.ui.safe.weilan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvania.smartband.R;
import com.evvania.smartband.adapter.GDAddressAdapter;
import com.evvania.smartband.base.BaseActivity;
import com.evvania.smartband.utils.layoutmanager.fengexian.MyItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址
 */

public class SearchAddressActivity extends BaseActivity implements Inputtips.InputtipsListener {
    @Bind(R.id.searchaddress_et)
    EditText searchaddress_et;
    @Bind(R.id.searchaddress_delete)
    ImageView searchaddress_delete;
    @Bind(R.id.searchaddress_recyclerview)
    RecyclerView searchaddress_recyclerview;

    /**
     * Backing list shared with the adapter. It is changed in place, so the adapter always sees the
     * same object.
     */
    private List<Tip> mList;
    private GDAddressAdapter adapter;
    /**
     * Extra key under which the picked Tip is returned to the calling activity.
     */
    public static final String TIPINFO = "tipinfo";

    @Override
    public int bindContentView() {
        return R.layout.activity_searchaddress;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mList = new ArrayList<>();
        adapter = new GDAddressAdapter(mList);
        searchaddress_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        searchaddress_recyclerview.addItemDecoration(MyItemDecoration.getItemDecoration1(this));
        searchaddress_recyclerview.setAdapter(adapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        searchaddress_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only input hides the clear icon and sends no query, which
                // leaves the previous results on screen.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    searchaddress_delete.setVisibility(View.INVISIBLE);
                } else {
                    searchaddress_delete.setVisibility(View.VISIBLE);
                    //输入提示
                    InputtipsQuery inputquery = new InputtipsQuery(s.toString().trim(), "");
                    Inputtips inputTips = new Inputtips(SearchAddressActivity.this, inputquery);
                    inputTips.setInputtipsListener(SearchAddressActivity.this);
                    inputTips.requestInputtipsAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //返回选中的地址
                Intent intent = getIntent();
                intent.putExtra(TIPINFO, mList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick({R.id.searchaddress_delete, R.id.searchaddress_cancel})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.searchaddress_delete:
                searchaddress_et.setText("");
                break;

            case R.id.searchaddress_cancel:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 输入提示结果的回调
     */
    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // A failed call, or a null or empty list, keeps the old entries instead of clearing them.
        // On success the list is replaced whole.
        if (i == AMapException.CODE_AMAP_SUCCESS && list != null && list.size() > 0) {
            mList.clear();
            mList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}
