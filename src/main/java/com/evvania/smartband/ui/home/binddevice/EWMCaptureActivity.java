/*
 * Scans a QR code to bind a device to the logged-in account, with a button that switches to manual
 * entry in BindDeviceIDActivity. initView puts a ZXing CaptureFragment with a custom layout into
 * the frame and registers analyzeCallback, and each decoded result is stored in deviceid and sent
 * to the bind-status endpoint. The reply either opens RelationDeviceActivity, closes because this
 * user already owns the device, or shows a password popup. Submitting the popup runs guanlian with
 * the stored deviceid, which saves the returned device ID, posts a DeviceidEvent and broadcasts a
 * command with that ID.
 */
package com.evvania.smartband.ui.home.binddevice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evvania.smartband.R;
import com.evvania.smartband.api.Api;
import com.evvania.smartband.api.JsonCallback;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.base.BaseActivityImmersionBar;
import com.evvania.smartband.eventbusmsg.DeviceidEvent;
import com.evvania.smartband.model.DataStringModel;
import com.evvania.smartband.model.LoginModel;
import com.evvania.smartband.popup.EdittextPopup;
import com.evvania.smartband.utils.AppSharePreferenceMgr;
import com.evvania.smartband.utils.MySingleCase;
import com.evvania.smartband.utils.mykeyutil.MD5;
import com.lzy.okgo.model.HttpParams;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

//扫描二维码
public class EWMCaptureActivity extends BaseActivityImmersionBar {
    @Bind(R.id.ewmcapture_topview)
    View ewmcapture_topview;

    private CaptureFragment captureFragment;
    /**
     * Holds the last scanned result and is what guanlian sends; the popup appears only from a
     * status reply that follows a scan, so by then this is set.
     */
    private String deviceid = "";

    private EdittextPopup popup;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // The immersion bar comes from the base class; statusBarView makes the top spacer match
        // the status bar so the layout starts below it.
        mImmersionBar.statusBarView(ewmcapture_topview).init();
        /**
         * 执行扫描Fragment的初始化操作 */
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.view_ewmcamera);
        // analyzeCallback is a field initialised when the activity is constructed, so it already
        // exists when initView hands it over here.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        /**
         * 替换我们的扫描控件 */
        getSupportFragmentManager().beginTransaction().replace(R.id.ewmcapture_framelayout, captureFragment).commit();

        // doBusiness attaches the submit listener to this popup and so depends on this line having
        // run first.
        popup = new EdittextPopup(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The submitted password goes to guanlian, which pairs it with the scanned deviceid field.
        popup.setSubmitClickListener(new EdittextPopup.SubmitClickListener() {

            @Override
            public void onSubmitClickListener(String v) {
                guanlian(v);
            }
        });
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            try {
                // The decoded text is used as the device ID as it stands and also kept in the
                // field for a later guanlian call.
                deviceid = result;
                deviceisbind(deviceid);
            } catch (Exception e) {
                Toast.makeText(EWMCaptureActivity.this, "无效二维码", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onAnalyzeFailed() {
            // Nothing finishes here, so after the message the scanner screen stays open.
            Toast.makeText(EWMCaptureActivity.this, "扫描失败", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public int bindContentView() {
        return R.layout.activity_ewmcapture;
    }

    @OnClick({R.id.ewmcapture_return, R.id.ewmcapture_shoudongbind})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.ewmcapture_return:
                finish();
                break;
            case R.id.ewmcapture_shoudongbind:
                // This screen finishes after starting manual binding, so pressing back from
                // BindDeviceIDActivity does not return to the scanner.
                startActivity(new Intent(EWMCaptureActivity.this, BindDeviceIDActivity.class));
                finish();
                break;
        }
    }



    /**
     * 查看设备是否被用户绑定
     */
    private void deviceisbind(final String deviceid) {
        // The same status check as in BindDeviceIDActivity; the parameter shadows the field, but
        // the scan callback passes the field's own value.
        HttpParams params = new HttpParams();
        params.put("deviceid", deviceid);

        MyOkGo.post(params,

                "http://203.0.113.10:8080/wristband/apiphone/deviceisbind", EWMCaptureActivity.this,
                new JsonCallback<DataStringModel>(EWMCaptureActivity.this, "查看设备是否被用户绑定", true, DataStringModel.class) {
                    @Override
                    public void onJsonSuccess(DataStringModel data, Call call, Response response) {
                        // The reply's data is compared against the stored login's user ID: empty
                        // means no owner, so binding continues in RelationDeviceActivity and the
                        // scanner closes.
                        if (TextUtils.isEmpty(data.data)) {
                            Intent intent = new Intent(EWMCaptureActivity.this, RelationDeviceActivity.class);
                            intent.putExtra(RelationDeviceActivity.DEVICEID, deviceid);
                            startActivity(intent);
                            finish();
                        } else if (TextUtils.equals(data.data, MySingleCase.getLoginInfo(EWMCaptureActivity.this).userid)) {
                            //说明已经和该用户绑定过了
                            Toast.makeText(EWMCaptureActivity.this, "您已绑定该设备", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // Another user owns the device, so the popup asks for its password
                            // while the scanner screen stays open behind it.
                            popup.setMsg("请输入设备密码", "请输入设备密码", "", "请输入设备密码");
                            popup.showPopupWindow();
                            Toast.makeText(EWMCaptureActivity.this, "该设备已被别的用户关联，请输入关联密码", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * 关联
     */
    private void guanlian(String password) {
        HttpParams params = new HttpParams();
        // The device ID comes from the field set by the last scan, not from a text box as on the
        // manual screen.
        params.put("deviceid", deviceid);
        params.put("password", MD5.md5(password));

        MyOkGo.post(params,

                "http://203.0.113.10:8080/wristband/user/relationdevicenew", true, EWMCaptureActivity.this,
                new JsonCallback<DataStringModel>(EWMCaptureActivity.this, "关联已被别人关联过的设备", true, DataStringModel.class) {
                    @Override
                    public void onJsonSuccess(DataStringModel data, Call call, Response response) {

                        // The returned ID replaces the login's device ID; the login is saved again
                        // as JSON under LOGININFOKEY and the ID alone under DEVICEID, before
                        // subscribers are notified.
                        LoginModel.LoginData loginData = MySingleCase.getLoginInfo(EWMCaptureActivity.this);
                        loginData.device_id = data.data;
                        AppSharePreferenceMgr.put(EWMCaptureActivity.this, Api.LOGININFOKEY, MySingleCase.getGson().toJson(loginData));
                        AppSharePreferenceMgr.put(EWMCaptureActivity.this, Api.DEVICEID, loginData.device_id);


                        Toast.makeText(EWMCaptureActivity.this, data.msg, Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new DeviceidEvent(true));

                        Intent intent = new Intent("com.evvania.smartband.service.get");
                        // For a returned ID of 123, the broadcast content is [PL*123*0002*LK].
                        intent.putExtra("content", "[PL*" + loginData.device_id + "*0002*LK]");
                        EWMCaptureActivity.this.sendBroadcast(intent);


                        finish();
                    }
                });
    }
}
