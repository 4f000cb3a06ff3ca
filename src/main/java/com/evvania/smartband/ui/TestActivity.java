/*
 * Screen with a RecyclerView, a text field and three buttons whose clicks all reach myClick; every
 * branch and both lifecycle hooks are empty, so pressing a button has no effect.
 */
package com.evvania.smartband.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.evvania.smartband.R;
import com.evvania.smartband.base.BaseActivity;

public class TestActivity extends BaseActivity {

    @Bind(R.id.lv_result)
    RecyclerView lv_result;
    @Bind(R.id.et_sendContent)
    EditText et_sendContent;


    @OnClick({R.id.btn_connect, R.id.btn_interrupt, R.id.btn_send})
    public void myClick(View v) {
        // Dispatch is by view id and covers the three ids listed in @OnClick.
        switch (v.getId()) {
            case R.id.btn_connect:
                break;
            case R.id.btn_interrupt:
                break;
            case R.id.btn_send:
                break;
        }
    }


    @Override
    public int bindContentView() {
        return R.layout.activity_test;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }




}
