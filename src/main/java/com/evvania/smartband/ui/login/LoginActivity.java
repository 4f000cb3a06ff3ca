/*
 * Hosts the login and registration screens as two pages of a ViewPager under a title bar with two
 * tabs. initView toasts an optional message from the launching intent, builds the fragment list
 * with LoginFragment at index 0 and RegistFragment at index 1, and attaches the adapter.
 * doBusiness adds the page listener. Tab taps in myClick and swipes in onPageSelected both end in
 * choiceLogin, which recolours the tab labels and underlines, so the highlighted tab follows the
 * current page either way.
 */
package com.evvania.smartband.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evvania.smartband.R;
import com.evvania.smartband.adapter.PagerAdapterLogin;
import com.evvania.smartband.base.BaseActivity;
import com.evvania.smartband.base.BaseFragment;
import com.evvania.smartband.ui.login.fragment.LoginFragment;
import com.evvania.smartband.ui.login.fragment.RegistFragment;
import com.evvania.smartband.view.BaseTitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  登录界面
 */

public class LoginActivity extends BaseActivity {

    //调用此Acitvity的吐司参数
    public static String LOGOUT = "msg";

    @Bind(R.id.login_basetitlelayout)
    BaseTitleLayout login_basetitlelayout;

    @Bind(R.id.login_login_tv)
    TextView login_login_tv;

    @Bind(R.id.login_login_line)
    View login_login_line;

    @Bind(R.id.login_regist_tv)
    TextView login_regist_tv;

    @Bind(R.id.login_regist_line)
    View login_regist_line;

    @Bind(R.id.login_viewpager)
    ViewPager login_viewpager;

    //适配器
    private PagerAdapterLogin adapterLogin;
    //碎片数据源
    private List<BaseFragment> fragmentList;
    //登录界面
    private LoginFragment loginFragment;
    //注册界面
    private RegistFragment registFragment;

    @Override
    public int bindContentView() {
        //设置布局
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState, View mContentView) {
        login_basetitlelayout.setTitle("登录");
        login_basetitlelayout.setReturnBackVisible(View.GONE);

        //判断是否有吐司
        try {
            // A message stored under the LOGOUT key ("msg") in the launching intent is shown as a
            // short toast; an absent or empty extra shows nothing.
            String msg = getIntent().getStringExtra(LOGOUT);
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
        }

        // Each fragment is created once here, and the same instances fill fragmentList and are
        // handed to the adapter.
        loginFragment = new LoginFragment();
        registFragment = new RegistFragment();

        //碎片填充
        fragmentList = new ArrayList<>();
        //登录
        fragmentList.add(loginFragment);
        //注册
        fragmentList.add(registFragment);

        //适配器
        adapterLogin = new PagerAdapterLogin(getSupportFragmentManager(), fragmentList);
        // With the limit equal to the page count (2), both fragments are kept rather than
        // recreated when the other page is showing.
        login_viewpager.setOffscreenPageLimit(fragmentList.size());
        login_viewpager.setAdapter(adapterLogin);
    }

    @Override
    public void doBusiness(Context mContext) {
        login_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the order of fragmentList: 0 is the login page and 1 the
                // registration page; with two pages no other position occurs.
                switch (position) {
                    case 0:
                        //Fragment1
                        choiceLogin(true);
                        break;
                    case 1:
                        //Fragment2
                        choiceLogin(false);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.login_login_layout, R.id.login_regist_layout})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.login_login_layout:
                //登录
                choiceLogin(true);
                // The tabs are recoloured first, then the pager jumps without animation. When the
                // page actually changes, the jump also fires onPageSelected, which repeats the
                // same choiceLogin call with no further effect.
                login_viewpager.setCurrentItem(0, false);
                break;
            case R.id.login_regist_layout:
                //注册
                choiceLogin(false);
                login_viewpager.setCurrentItem(1, false);
                break;
        }
    }

    /**
     * 选择登录 和注册
     *
     * @param isLogin
     */
    private void choiceLogin(boolean isLogin) {
        // true gives the login label and underline the text_base colour and greys the register
        // pair; false swaps them, so exactly one tab is highlighted after each call.
        if (isLogin) {
            login_login_tv.setTextColor(getResources().getColor(R.color.text_base));
            login_login_line.setBackgroundColor(getResources().getColor(R.color.text_base));
            login_regist_tv.setTextColor(getResources().getColor(R.color.text_gray));
            login_regist_line.setBackgroundColor(getResources().getColor(R.color.text_gray));
        } else {
            login_login_tv.setTextColor(getResources().getColor(R.color.text_gray));
            login_login_line.setBackgroundColor(getResources().getColor(R.color.text_gray));
            login_regist_tv.setTextColor(getResources().getColor(R.color.text_base));
            login_regist_line.setBackgroundColor(getResources().getColor(R.color.text_base));

        }

    }
}
