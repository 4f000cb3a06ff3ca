/*
 * Creates an ImmersionBar bound to this activity in the initImmersionBar hook, and leaves the
 * subclass to configure it and call init().
 */
package com.evvania.smartband.base;

import com.gyf.barlibrary.ImmersionBar;

/**
 * 功能描述：带沉浸式状态栏的activity基类
 */
public abstract class BaseActivityImmersionBar extends BaseActivity {

    protected ImmersionBar mImmersionBar;

    /**
     * 在setContentView之前调用，子类在initView里设置状态栏的view并调用init()
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }
}
