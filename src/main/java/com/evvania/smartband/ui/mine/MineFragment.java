/*
 * Shows the "mine" tab: the logged-in user's avatar and nickname, plus four rows that open the
 * profile screen, fetch device info, fill an SOS prompt, or open settings. Login data is read from
 * MySingleCase in initData and again on each LoginDataEvent delivered on the main thread, so the
 * header follows profile changes made elsewhere. The fragment registers with EventBus in
 * initDataView and unregisters in onDestroy. The SOS prompt's submit button broadcasts a text
 * command built from the stored device id and phone number.
 */
package com.evvania.smartband.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evvania.smartband.R;
import com.evvania.smartband.api.JsonCallback;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.base.BaseFragmentImmersionBar;
import com.evvania.smartband.eventbusmsg.LoginDataEvent;
import com.evvania.smartband.model.DeviceInfoModel;
import com.evvania.smartband.model.LoginModel;
import com.evvania.smartband.popup.TiShiPopup;
import com.evvania.smartband.ui.mine.deviceinfo.DeviceInfoActivity;
import com.evvania.smartband.ui.mine.mineinfo.MineInfoActivity;
import com.evvania.smartband.ui.mine.setting.SettingActivity;
import com.evvania.smartband.utils.GlideUtils;
import com.evvania.smartband.utils.MySingleCase;
import com.makeramen.roundedimageview.RoundedImageView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MineFragment extends BaseFragmentImmersionBar {

    @Bind(R.id.mine_topview)
    View mine_topview;
    @Bind(R.id.mine_img)
    RoundedImageView mine_img;
    @Bind(R.id.mine_nickname)
    TextView mine_nickname;
    private TiShiPopup popup;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // statusBarDarkFont(false) keeps light status bar icons, and mine_topview is passed as the
        // view standing in for the status bar area.
        mImmersionBar.statusBarDarkFont(false).statusBarView(mine_topview).init();
    }

    @Override
    public void initData() {
        setLoginInfo(MySingleCase.getLoginInfo(getActivity()));
    }

    @Override
    public void initDataView(Bundle savedInstanceState) {
        // This registration pairs with the unregister in onDestroy. Without it onEvent never fires
        // and the header keeps stale login data.
        EventBus.getDefault().register(this);
        popup = new TiShiPopup(getActivity());
    }
    @Override
    public void doBusiness() {
        // popup is created in initDataView, so that step has to run before this one or this line
        // throws a NullPointerException.
        popup.popup_tishi_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("com.evvania.smartband.service.get");
                // The wristband id and the phone number come from the stored login data at the
                // moment of sending.
                LoginModel.LoginData loginData = MySingleCase.getLoginInfo(getActivity());
                // The text is "SEND*IWBP32,", then the device id, a fixed field, the phone number
                // and "#". For example, device "D1" and phone "555" give
                // "SEND*IWBP32,D1,200426,555#".
                intent.putExtra("content", "SEND*IWBP32," + loginData.device_id + ",200426," + loginData.phone + "#");
                getActivity().sendBroadcast(intent);
            }
        });
    }
    
    @OnClick({R.id.mine_mineinfo, R.id.mine_deviceinfo, R.id.mine_sos, R.id.mine_setting})
    public void myClick(android.view.View view) {
        // Each case matches one id from the @OnClick list; an id listed there but missing here
        // would do nothing.
        switch (view.getId()) {
            case R.id.mine_mineinfo://个人信息
                startActivity(new Intent(getActivity(), MineInfoActivity.class));
                break;
            case R.id.mine_deviceinfo://设备信息
                getDeviceInfo();
                break;
            case R.id.mine_sos://SOS
                // The SOS row only fills the prompt's title, message and button text; sending
                // happens in the submit listener set in doBusiness.
                popup.setMsg("SOS发送", "确定要发送sos吗？", "完成");
                break;
            case R.id.mine_setting://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginDataEvent loginDataEvent) {
        setLoginInfo(MySingleCase.getLoginInfo(getActivity()));
    }
    private void setLoginInfo(LoginModel.LoginData loginData){
        // The avatar URL and R.mipmap.pho_head are both handed to GlideUtils for loading into
        // mine_img.
        GlideUtils.loadImageViewSaveF(MineFragment.this, loginData.headimg, mine_img, R.mipmap.pho_head);
        mine_nickname.setText(loginData.nickname);
    }
    /**
     * 获取 绑定的 设备信息
     */
    private void getDeviceInfo() {
        // DeviceInfoActivity is started only from onJsonSuccess, so a failed request leaves the
        // user on this tab. The response's data travels under the INFO key, and that screen closes
        // itself when it finds none.
        MyOkGo.post(null, "http://203.0.113.10:8080/wristband/user/deviceinfo", true, getActivity(), new JsonCallback<DeviceInfoModel>(getActivity(), "获取设备信息", true, DeviceInfoModel.class) {
            @Override
            public void onJsonSuccess(DeviceInfoModel deviceInfoModel, Call call, Response response) {
                Intent intent = new Intent(getActivity(), DeviceInfoActivity.class);
                intent.putExtra(DeviceInfoActivity.INFO, deviceInfoModel.data);
                startActivity(intent);
            }
        });
    }
    @Override
    public int bindContentView() {
        return R.layout.fragment_mine;
    }
}
