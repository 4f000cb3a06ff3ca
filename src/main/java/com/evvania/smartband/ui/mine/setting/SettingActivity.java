/*
 * Settings menu: myClick dispatches each tapped entry by view id. It opens the feedback screen,
 * opens WebViewFileActivity with an integer "flag" extra that differs for each entry, or logs out
 * through LogonOutUtil. initView sets the title, and doBusiness does nothing.
 */
package com.evvania.smartband.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.evvania.smartband.R;
import com.evvania.smartband.base.BaseActivity;
import com.evvania.smartband.ui.WebViewFileActivity;
import com.evvania.smartband.utils.LogonOutUtil;
import com.evvania.smartband.view.BaseTitleLayout;

public class SettingActivity extends BaseActivity {


    /**
     * Filled by SettingActivity$$ViewBinder and set back to null by its unbind.
     */
    @Bind(R.id.setting_basetitlelayout)
    BaseTitleLayout setting_basetitlelayout;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        setting_basetitlelayout.setTitle("设置");
    }

    @Override
    public int bindContentView() {
        return R.layout.activity_setting;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * This id list must match the cases below: an id listed here but not handled would get a
     * listener and then be ignored.
     */
    @OnClick({R.id.setting_yhxy, R.id.setting_yjfk, R.id.setting_help, R.id.setting_aboutus,R. id.setting_yszc, R.id.setting_logout})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.setting_yjfk:
                //意见反馈
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.setting_yhxy:
                //用户协议
                Intent userAgreementIntent = new Intent(SettingActivity.this, WebViewFileActivity.class);
                // Four entries share one target activity and differ only in this extra, using 0,
                // 1, 2 and 3. Giving two entries the same value would send them the same extra.
                userAgreementIntent.putExtra("flag", 0);
                startActivity(userAgreementIntent);
                break;
            case R.id.setting_yszc:
                //隐私政策
                Intent privacyIntent = new Intent(SettingActivity.this, WebViewFileActivity.class);
                privacyIntent.putExtra("flag", 3);
                startActivity(privacyIntent);
                break;
            case R.id.setting_help:
                //帮助中心
                Intent helpIntent = new Intent(SettingActivity.this, WebViewFileActivity.class);
                helpIntent.putExtra("flag", 1);
                startActivity(helpIntent);
                break;
            case R.id.setting_aboutus:
                //关于我们
                Intent aboutUsIntent = new Intent(SettingActivity.this, WebViewFileActivity.class);
                aboutUsIntent.putExtra("flag", 2);
                startActivity(aboutUsIntent);
                break;
            case R.id.setting_logout:
                //注销账号
                LogonOutUtil.logout(SettingActivity.this);
                break;
        }
    }
}
