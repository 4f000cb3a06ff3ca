/*
 * Creates an ImmersionBar bound to this fragment after the views are bound, and leaves the
 * subclass to configure it and call init().
 */
package com.evvania.smartband.base;

import com.gyf.barlibrary.ImmersionBar;

/**
 * 功能描述：带沉浸式状态栏的fragment基类
 */
public abstract class BaseFragmentImmersionBar extends BaseFragment {

    protected ImmersionBar mImmersionBar;

    /**
     * 在绑定控件之后调用，子类设置状态栏的view并调用init()
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }
}
