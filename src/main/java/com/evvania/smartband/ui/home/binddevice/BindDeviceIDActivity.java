/*
 * Lets the user type a device serial number and attach it to the logged-in account. Pressing next
 * sends the ID to the bind-status endpoint, and the reply chooses one of three outcomes: open
 * RelationDeviceActivity for an unowned device, close because this user already owns it, or show a
 * password popup because another user owns it. Submitting the popup calls guanlian, which posts
 * the ID and the hashed password. On success it stores the returned device ID in the saved login
 * data and preferences, posts a DeviceidEvent and broadcasts a command carrying that ID.
 */
package com.evvania.smartband.ui.home.binddevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evvania.smartband.R;
import com.evvania.smartband.api.Api;
import com.evvania.smartband.api.JsonCallback;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.base.BaseActivity;
import com.evvania.smartband.eventbusmsg.DeviceidEvent;
import com.evvania.smartband.model.DataStringModel;
import com.evvania.smartband.model.LoginModel;
import com.evvania.smartband.popup.EdittextPopup;
import com.evvania.smartband.utils.AppSharePreferenceMgr;
import com.evvania.smartband.utils.MySingleCase;
import com.evvania.smartband.utils.mykeyutil.MD5;
import com.evvania.smartband.view.BaseTitleLayout;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

//手输设备号
public class BindDeviceIDActivity extends BaseActivity {
    @Bind(R.id.binddeviceid_basetitlelayout)
    BaseTitleLayout binddeviceid_basetitlelayout;
    @Bind(R.id.binddeviceid_deviceid_et)
    EditText binddeviceid_deviceid_et;

    /**
     * Built in initView and given its submit listener in doBusiness, which dereferences it, so
     * initView must run first; it is shown only when the status reply names another user.
     */
    private EdittextPopup popup;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        binddeviceid_basetitlelayout.setTitle("设备绑定");
        popup = new EdittextPopup(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The password typed in the popup flows into guanlian; the popup carries no device ID, so
        // guanlian reads it again from the text box.
        popup.setSubmitClickListener(new EdittextPopup.SubmitClickListener() {

            @Override
            public void onSubmitClickListener(String v) {
                guanlian(v);
            }
        });
    }

    @Override
    public int bindContentView() {
        return R.layout.activity_binddeviceid;
    }

    @OnClick({R.id.binddeviceid_next})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.binddeviceid_next:
                // TextUtils.isEmpty rejects only null or zero-length text, so input made only of
                // spaces passes and is sent as typed.
                if (TextUtils.isEmpty(binddeviceid_deviceid_et.getText().toString())) {
                    Toast.makeText(this, "请输入设备序列号", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    deviceisbind(binddeviceid_deviceid_et.getText().toString());
                }
                break;
        }
    }


    /**
     * 查看设备是否被用户绑定
     */
    private void deviceisbind(final String deviceid) {
        HttpParams params = new HttpParams();
        params.put("deviceid", deviceid);

        MyOkGo.post(params,

                "http://203.0.113.10:8080/wristband/apiphone/deviceisbind", BindDeviceIDActivity.this,
                new JsonCallback<DataStringModel>(BindDeviceIDActivity.this, "查看设备是否被用户绑定", true, DataStringModel.class) {
                    @Override
                    public void onJsonSuccess(DataStringModel data, Call call, Response response) {

                        // The reply's data is compared against the stored login's user ID, so it
                        // names the current owner; empty means no owner, and binding continues in
                        // RelationDeviceActivity with the ID as an extra while this screen closes.
                        if (TextUtils.isEmpty(data.data)) {
                            Intent intent = new Intent(BindDeviceIDActivity.this, RelationDeviceActivity.class);
                            intent.putExtra(RelationDeviceActivity.DEVICEID, deviceid);
                            startActivity(intent);
                            finish();
                        } else if (TextUtils.equals(data.data, MySingleCase.getLoginInfo(BindDeviceIDActivity.this).userid)) {
                            //说明已经和该用户绑定过了
                            Toast.makeText(BindDeviceIDActivity.this, "您已绑定该设备", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // A different owner leads to the password popup; this screen stays
                            // open so guanlian can still read the ID from the text box.
                            popup.setMsg("请输入设备密码", "请输入设备密码", "", "请输入设备密码");
                            popup.showPopupWindow();
                            Toast.makeText(BindDeviceIDActivity.this, "该设备已被别的用户关联，请输入关联密码", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * 关联
     */
    private void guanlian(String password) {
        // The text box is read again here, not the ID used by the status check, so an edit made in
        // between changes which device is sent, and an emptied box stops the request.
        if (TextUtils.isEmpty(binddeviceid_deviceid_et.getText().toString())) {
            Toast.makeText(this, "请输入设备序列号", Toast.LENGTH_SHORT).show();
            return;
        }

        HttpParams params = new HttpParams();
        params.put("deviceid", binddeviceid_deviceid_et.getText().toString());
        // The password is sent through MD5.md5 rather than as typed.
        params.put("password", MD5.md5(password));

        MyOkGo.post(params,

                "http://203.0.113.10:8080/wristband/user/relationdevicenew", true, BindDeviceIDActivity.this,
                new JsonCallback<DataStringModel>(BindDeviceIDActivity.this, "关联已被别人关联过的设备", true, DataStringModel.class) {
                    @Override
                    public void onJsonSuccess(DataStringModel data, Call call, Response response) {

                        // The reply's data becomes the account's device ID: the login object from
                        // MySingleCase takes the new ID and is saved again as Gson JSON under
                        // LOGININFOKEY. The ID is also saved on its own under DEVICEID, so readers
                        // of either key see the new device.
                        LoginModel.LoginData loginData = MySingleCase.getLoginInfo(BindDeviceIDActivity.this);
                        loginData.device_id = data.data;
                        AppSharePreferenceMgr.put(BindDeviceIDActivity.this, Api.LOGININFOKEY, MySingleCase.getGson().toJson(loginData));
                        AppSharePreferenceMgr.put(BindDeviceIDActivity.this, Api.DEVICEID, loginData.device_id);


                        Toast.makeText(BindDeviceIDActivity.this, data.msg, Toast.LENGTH_SHORT).show();
                        // EventBus subscribers to DeviceidEvent are told, with true, after both
                        // keys are written.
                        EventBus.getDefault().post(new DeviceidEvent(true));

                        // The content wraps the new device ID in a bracketed, asterisk-separated
                        // command; for ID 123 it reads [PL*123*0002*LK].
                        Intent intent = new Intent("com.evvania.smartband.service.get");
                        intent.putExtra("content", "[PL*" + loginData.device_id + "*0002*LK]");
                        BindDeviceIDActivity.this.sendBroadcast(intent);

                        finish();
                    }
                });
    }
}
