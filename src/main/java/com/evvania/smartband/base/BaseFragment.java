/*
 * Gives fragments a fixed setup order in onCreateView: inflate the layout, bind views, set up the
 * status bar, then initDataView, initData and doBusiness. It unbinds the views again when the view
 * is destroyed.
 */
package com.evvania.smartband.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 功能描述：fragment基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 绑定layout
     *
     * @return layoutId
     */
    public abstract int bindContentView();

    /**
     * 初始视图
     *
     * @param savedInstanceState bundle
     */
    public abstract void initDataView(Bundle savedInstanceState);

    /**
     * 初始数据
     */
    public abstract void initData();

    /**
     * 业务操作
     */
    public abstract void doBusiness();

    /**
     * 设置通知栏
     */
    protected void initImmersionBar() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager attaches the returned view itself.
        View view = inflater.inflate(bindContentView(), container, false);
        // Binding comes before every hook, so the hooks can use the bound fields.
        ButterKnife.bind(this, view);
        initImmersionBar();
        initDataView(savedInstanceState);
        initData();
        // All of these hooks run again each time the view is recreated, for example when the
        // fragment returns from the back stack.
        doBusiness();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are released, so code that runs later must not touch
        // them.
        ButterKnife.unbind(this);
    }
}
