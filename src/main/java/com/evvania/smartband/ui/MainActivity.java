/*
 * Hosts the main screen, with home, safe and mine fragments in a ViewPager under a three-tab bar,
 * and starts the EnclosureService socket link. Tab clicks and page swipes both go through
 * choiceFragment, which recolours the tab icons and labels so that one tab looks selected. The
 * back key needs two presses within 800 ms, and the second press sends the task to the background
 * instead of finishing the activity.
 */
package com.evvania.smartband.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evvania.smartband.R;
import com.evvania.smartband.adapter.PagerAdapterMain;
import com.evvania.smartband.base.BaseActivityImmersionBar;
import com.evvania.smartband.base.BaseFragmentImmersionBar;
import com.evvania.smartband.service.EnclosureService;
import com.evvania.smartband.ui.home.HomeFragment;
import com.evvania.smartband.ui.mine.MineFragment;
import com.evvania.smartband.ui.safe.SafeFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivityImmersionBar {

    @Bind(R.id.main_home_img)
    ImageView main_home_img;
    @Bind(R.id.main_home_tv)
    TextView main_home_tv;
    @Bind(R.id.main_safe_img)
    ImageView main_safe_img;
    @Bind(R.id.main_safe_tv)
    TextView main_safe_tv;
    @Bind(R.id.main_mine_img)
    ImageView main_mine_img;
    @Bind(R.id.main_mine_tv)
    TextView main_mine_tv;

    @Bind(R.id.main_viewpager)
    ViewPager main_viewpager;
    private PagerAdapterMain adapterMain;
    private HomeFragment homeFragment;
    private SafeFragment safeFragment;
    private MineFragment mineFragment;

    private List<BaseFragmentImmersionBar> fragmentList;
    /**
     * Time in milliseconds of the last back press that showed the prompt; starting at 0 means the
     * first press always shows it.
     */
    private long firstTime=0;
    @Override
    public int bindContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        homeFragment = new HomeFragment();
        safeFragment = new SafeFragment();
        mineFragment = new MineFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(homeFragment);
        fragmentList.add(safeFragment);
        fragmentList.add(mineFragment);
        adapterMain = new PagerAdapterMain(getSupportFragmentManager(), fragmentList);
        // The limit equals the page count of 3, so every fragment stays created and none is
        // destroyed while swiping.
        main_viewpager.setOffscreenPageLimit(fragmentList.size());
        main_viewpager.setAdapter(adapterMain);

        // This runs on each initView, but the service's onCreate, and with it the socket
        // connection, runs only when the service is not already running.
        Intent intent= new Intent(this, EnclosureService.class);
        startService(intent);
    }

    @Override
    public void doBusiness(Context context) {
        main_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page indexes follow fragmentList order: 0 is home, 1 is safe and 2 is mine.
                switch (i) {
                    case 0:
                        choiceFragment(true, false, false);
                        break;
                    case 1:
                        choiceFragment(false, true, false);
                        break;
                    case 2:
                        choiceFragment(false, false, true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The listener is added after the adapter and does not fire for the initial page, so the
        // home tab is highlighted explicitly.
        choiceFragment(true, false, false);
    }

    @OnClick({R.id.main_home_layout, R.id.main_mine_layout, R.id.main_safe_layout})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.main_home_layout:
                choiceFragment(true, false, false);
                // Passing false jumps straight to the page; any onPageSelected that follows
                // repeats the same choiceFragment call and sets the same state again.
                main_viewpager.setCurrentItem(0, false);
                break;
            case R.id.main_safe_layout:
                choiceFragment(false, true, false);
                main_viewpager.setCurrentItem(1, false);
                break;
            case R.id.main_mine_layout:
                choiceFragment(false, false, true);
                main_viewpager.setCurrentItem(2, false);
                break;
        }
    }

    /**
     * Each flag chooses, for its tab, either the selected icon and text_base colour or the normal
     * icon and text_gray colour; every caller passes exactly one true.
     */
    private void choiceFragment(boolean fragment1, boolean fragment2, boolean fragment3) {
        if (fragment1) {
            main_home_img.setImageResource(R.mipmap.tab_home_sel);
            main_home_tv.setTextColor(getResources().getColor(R.color.text_base));
        } else {
            main_home_img.setImageResource(R.mipmap.tab_home_nor);
            main_home_tv.setTextColor(getResources().getColor(R.color.text_gray));
        }
        if (fragment2) {
            main_safe_img.setImageResource(R.mipmap.tab_safe_sel);
            main_safe_tv.setTextColor(getResources().getColor(R.color.text_base));
        } else {
            main_safe_img.setImageResource(R.mipmap.tab_safe_nor);
            main_safe_tv.setTextColor(getResources().getColor(R.color.text_gray));
        }
        if (fragment3) {
            main_mine_img.setImageResource(R.mipmap.tab_mine_sel);
            main_mine_tv.setTextColor(getResources().getColor(R.color.text_base));
        } else {
            main_mine_img.setImageResource(R.mipmap.tab_mine_nor);
            main_mine_tv.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long lastTime = System.currentTimeMillis();
                // Presses at 5000 ms and 5600 ms are 600 apart, so the second one moves the task
                // back. Presses at 5000 and 5900 are 900 apart, so the toast shows again and
                // firstTime becomes 5900.
                if (lastTime - firstTime > 800) {
                    Toast.makeText(this, "再按一次退出登录", Toast.LENGTH_SHORT).show();
                    firstTime = lastTime;
                } else {
                    // moveTaskToBack(true) keeps the activity alive in the background instead of
                    // finishing it.
                    moveTaskToBack(true);
                }
                // Returning true consumes the back key, so the default back handling never runs.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
