/*
 * Feeds a fixed list of fragments to a ViewPager, so page position n shows fragmentList.get(n).
 */
package com.evvania.smartband.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evvania.smartband.base.BaseFragment;

import java.util.List;

/**
 * 登录界面 登录/注册 的适配器
 */
public class PagerAdapterLogin extends FragmentPagerAdapter {

    /**
     * This is the caller's list itself, not a copy, so getCount follows whatever size it has when
     * the pager asks.
     */
    private List<BaseFragment> fragmentList;

    public PagerAdapterLogin(FragmentManager fm, List<BaseFragment> fragmentList) {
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
