/*
 * Feeds the main screen's fragments to a ViewPager, where each position maps directly to the same
 * index in the list.
 */
package com.evvania.smartband.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evvania.smartband.base.BaseFragmentImmersionBar;

import java.util.List;

/**
 * 主界面 首页/安全/我的 的适配器
 */
public class PagerAdapterMain extends FragmentPagerAdapter {

    /**
     * This is the caller's list itself, not a copy. A position at or beyond its size makes get
     * throw IndexOutOfBoundsException.
     */
    private List<BaseFragmentImmersionBar> fragmentList;

    public PagerAdapterMain(FragmentManager fm, List<BaseFragmentImmersionBar> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
