/*
 * Shows and edits the settings of the wristband bound to the user. initView takes a DeviceInfoData
 * from the saved state or, on first start, from the launching intent and fills the labels; when
 * there is none the activity finishes. The interval, step, fall alarm and center phone rows launch
 * DeviceInfoEditActivityNew with a "state" code and the current values, and only when info.edit is
 * true. onActivityResult writes the returned values back into info and the labels. SOS numbers are
 * edited in a popup and saved through a server request. Unbinding calls the server, clears the
 * stored device id and posts a DeviceidEvent.
 */
package com.evvania.smartband.ui.mine.deviceinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evvania.smartband.R;
import com.evvania.smartband.api.Api;
import com.evvania.smartband.api.JsonCallbackV2;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.api.RequestCode;
import com.evvania.smartband.base.BaseActivity;
import com.evvania.smartband.base.result.Result;
import com.evvania.smartband.eventbusmsg.DeviceidEvent;
import com.evvania.smartband.model.DeviceInfoModel;
import com.evvania.smartband.model.LoginModel;
import com.evvania.smartband.popup.SOSEdittextPopup;
import com.evvania.smartband.utils.AppSharePreferenceMgr;
import com.evvania.smartband.utils.MySingleCase;
import com.evvania.smartband.view.BaseTitleLayout;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备信息
 */
public class DeviceInfoActivity extends BaseActivity {
    @Bind(R.id.deviceinfo_basetitlelayout)
    BaseTitleLayout deviceinfo_basetitlelayout;
    @Bind(R.id.deviceinfo_identity)
    TextView deviceinfo_identity;
    @Bind(R.id.deviceinfo_phone)
    TextView deviceinfo_phone;
    @Bind(R.id.deviceinfo_deviceid)
    TextView deviceinfo_deviceid;
    @Bind(R.id.deviceinfo_devicename)
    TextView deviceinfo_devicename;
    @Bind(R.id.deviceinfo_sos_phone)
    TextView deviceinfo_sos_phone;
    @Bind(R.id.location_interval_tv)
    TextView location_interval_tv;
    @Bind(R.id.bloodpressure_interval_tv)
    TextView bloodpressure_interval_tv;
    @Bind(R.id.center_phone_tv)
    TextView center_phone_tv;
    @Bind(R.id.step_interval_tv)
    TextView step_interval_tv;
    /**
     * One intent is reused for every editor launch. Extras from earlier taps stay on it, and
     * "state" tells the editor which field to edit.
     */
    private Intent intent;
    private SOSEdittextPopup sosEdittextPopup;
    /**
     * This key names the info data both in the launching intent and in the saved-state bundle.
     */
    public static String INFO = "info";
    /**
     * unbind fills this from the stored login JSON just before its userid is sent.
     */
    private static LoginModel.LoginData loginData;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving info lets a recreated activity restore it in initView without the launching
        // intent.
        outState.putSerializable(INFO, info);
    }
    /**
     * Holds the current device settings. Edits update this object, so later editor launches and
     * SOS saves start from the newest values.
     */
    private DeviceInfoModel.DeviceInfoData info = null;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // savedInstanceState is non-null only on recreation, and then it wins over the intent
        // extra, so edits made before recreation are kept.
        if (savedInstanceState != null) {
            info = (DeviceInfoModel.DeviceInfoData) savedInstanceState.getSerializable(INFO);
        }else {
            info = (DeviceInfoModel.DeviceInfoData) getIntent().getSerializableExtra(INFO);
        }
        deviceinfo_basetitlelayout.setTitle("设备信息");
        // The check comes before the setText calls below so that a missing payload never reaches
        // them, since they would throw on a null info.
        if(info == null){
            finish();
            return;
        }
        deviceinfo_identity.setText(info.device_identity);
        deviceinfo_phone.setText(info.device_phone);
        deviceinfo_deviceid.setText(info.device_id);
        deviceinfo_devicename.setText(info.device_name);
        // Null SOS numbers show as empty, for example "123,,".
        deviceinfo_sos_phone.setText((info.phone_sos1 + "," + info.phone_sos2 + "," + info.phone_sos3).replace("null", ""));
        if (!TextUtils.isEmpty(info.location_interval)) {
            // A value of "60", for example, shows as "60秒".
            location_interval_tv.setText(info.location_interval + "秒");
        }
        if (!TextUtils.isEmpty(info.bloodpressure_interval)) {
            bloodpressure_interval_tv.setText(info.bloodpressure_interval + "秒");
        }
        // The range shows when either end is present; start "8" and end "20" give "8-20".
        if (!TextUtils.isEmpty(info.step_start) || !TextUtils.isEmpty(info.step_end)) {
            step_interval_tv.setText(info.step_start + "-" + info.step_end);
        }
        if (!TextUtils.isEmpty(info.center_phone)) {
            center_phone_tv.setText(info.center_phone);
        }
        // These are created only once info is known to be present, because doBusiness and myClick
        // both use them.
        intent = new Intent(this, DeviceInfoEditActivityNew.class);
        sosEdittextPopup = new SOSEdittextPopup(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // 无设备信息时页面已关闭
        if (info == null) {
            return;
        }
        // The edit icon is added only for editable devices. Tapping it opens
        // DeviceInfoEditActivity with the whole info object and closes this screen.
        if (info.edit) {
            deviceinfo_basetitlelayout.setOnRightClickListener(R.mipmap.icon_edit, new BaseTitleLayout.OnRightClickListener() {
                @Override
                public void onRightClickListener(View v) {
                    Intent intent = new Intent(DeviceInfoActivity.this, DeviceInfoEditActivity.class);
                    intent.putExtra(INFO, info);
                    startActivity(intent);
                    finish();
                }
            });
        }
        sosEdittextPopup.setSubmitClickListener(new SOSEdittextPopup.SubmitClickListener() {
            @Override
            public void onSubmitClickListener(String editmsg1, String editmsg2, String editmsg3) {
                HttpParams params = new HttpParams();
                // The three numbers are sent as typed in the popup, along with info.device_id.
                params.put("deviceId", info.device_id);
                params.put("sos1", editmsg1);
                params.put("sos2", editmsg2);
                params.put("sos3", editmsg3);
                // The request runs asynchronously. The popup is closed below straight away; the
                // label changes only when the server confirms.
                MyOkGo.postV2(params, "http://203.0.113.10:8899/v2/wristband/device/setSos", mContext, new JsonCallbackV2<Result>(mContext, "设置sos", true, Result.class) {
                    @Override
                    public void onJsonSuccess(Result result, Call call, Response response) {
                        Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
                        // info and the label are changed only when the server confirms.
                        if (result.isSuccess()) {
                            info.phone_sos1 = editmsg1;
                            info.phone_sos2 = editmsg2;
                            info.phone_sos3 = editmsg3;
                            deviceinfo_sos_phone.setText(editmsg1 + "," + editmsg2 + "," + editmsg3);
                        }
                    }
                });
                sosEdittextPopup.dismiss();
            }
        });
    }
    @OnClick({R.id.location_interval_layout, R.id.bloodpressure_interval_layout, R.id.step_interval_layout, R.id.fall_alarm_layout, R.id.center_phone_layout, R.id.deviceinfo_unbind, R.id.deviceinfo_sos_layout})
    public void myClick(View view) {
        // Each editor case checks info.edit and otherwise only shows a no-permission toast; the
        // unbind and SOS rows skip that check.
        switch (view.getId()) {
            case R.id.location_interval_layout:
                if (info.edit) {
                    intent.putExtra("state", 1);
                    intent.putExtra("location", info.location_interval);
                    // All editors use the request code INTENTDEVICEEDIT. The "state" extra sent back
                    // chooses the field in onActivityResult.
                    startActivityForResult(intent, RequestCode.INTENTDEVICEEDIT);
                } else {
                    Toast.makeText(DeviceInfoActivity.this, "您没有修改权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bloodpressure_interval_layout:
                if (info.edit) {
                    // State 2 pairs with case 2 in onActivityResult, which reads back the
                    // "bloodpressure" extra.
                    intent.putExtra("state", 2);
                    intent.putExtra("bloodpressure", info.bloodpressure_interval);
                    startActivityForResult(intent, RequestCode.INTENTDEVICEEDIT);
                } else {
                    Toast.makeText(DeviceInfoActivity.this, "您没有修改权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.step_interval_layout:
                if (info.edit) {
                    intent.putExtra("state", 3);
                    intent.putExtra("step_start", info.step_start);
                    intent.putExtra("step_end", info.step_end);
                    startActivityForResult(intent, RequestCode.INTENTDEVICEEDIT);
                } else {
                    Toast.makeText(DeviceInfoActivity.this, "您没有修改权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fall_alarm_layout:
                if (info.edit) {
                    intent.putExtra("state", 4);
                    // The fall alarm values are ints in info and come back through getIntExtra in
                    // case 4.
                    intent.putExtra("fall_alarm", info.fall_alarm);
                    intent.putExtra("fall_phone", info.fall_phone);
                    startActivityForResult(intent, RequestCode.INTENTDEVICEEDIT);
                } else {
                    Toast.makeText(DeviceInfoActivity.this, "您没有修改权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.center_phone_layout:
                if (info.edit) {
                    intent.putExtra("state", 5);
                    intent.putExtra("center_phone", info.center_phone);
                    startActivityForResult(intent, RequestCode.INTENTDEVICEEDIT);
                } else {
                    Toast.makeText(DeviceInfoActivity.this, "您没有修改权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.deviceinfo_unbind:
                unbind();
                break;
            case R.id.deviceinfo_sos_layout:
                // The popup is prefilled with the three current SOS numbers so that unchanged ones
                // are resent as they are.
                sosEdittextPopup.setMsg("请输入SOS联系电话", "紧急联系电话1", info.phone_sos1, "紧急联系电话2", info.phone_sos2, "紧急联系电话3", info.phone_sos3, "至少输入一个紧急联系电话");
                sosEdittextPopup.showPopupWindow();
                break;
        }
    }

    /**
     * 解绑 设备
     */
    private void unbind() {
        HttpParams params=new HttpParams();
        // The login record is read as raw JSON from preferences. An empty value means no login,
        // and the method stops before any request.
        String loginInfo = (String) AppSharePreferenceMgr.get(this, Api.LOGININFOKEY, "");
        if (TextUtils.isEmpty(loginInfo)) {
            Toast.makeText(DeviceInfoActivity.this,"登录信息为空，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // The userid from this parsed record is sent together with info.device_id.
        DeviceInfoActivity.loginData = MySingleCase.getGson().fromJson(loginInfo, LoginModel.LoginData.class);
        params.put("userId",loginData.userid);
        params.put("deviceId", info.device_id);
        MyOkGo.postV2(params, "http://203.0.113.10:8899/v2/wristband/device/unbound",this , new JsonCallbackV2<Result>(this,"解绑设备",true, Result.class) {
            @Override
            public void onJsonSuccess(Result result, Call call, Response response) {
                //数据存贮 清空 设备id
                LoginModel.LoginData loginInfo = MySingleCase.getLoginInfo(DeviceInfoActivity.this);
                // Only device_id is blanked; the rest of the login record is written back
                // unchanged under the same key.
                loginInfo.device_id = "";
                AppSharePreferenceMgr.put(DeviceInfoActivity.this, Api.LOGININFOKEY, MySingleCase.getGson().toJson(loginInfo));

                Toast.makeText(DeviceInfoActivity.this,result.getMessage(), Toast.LENGTH_SHORT).show();
                // Posts the unbound state for EventBus subscribers, and then this screen closes.
                EventBus.getDefault().post(new DeviceidEvent(false));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only INTENTDEVICEEDIT is handled, and a cancelled editor leaves info unchanged.
        if (resultCode == RESULT_OK && requestCode == RequestCode.INTENTDEVICEEDIT) {
            // A missing state reads as 0, which matches no case and changes nothing. For example,
            // state 3 with "8" and "20" stores both values and shows "8-20".
            switch (data.getIntExtra("state", 0)) {
                case 1:
                    info.location_interval = data.getStringExtra("location");
                    location_interval_tv.setText(info.location_interval + "秒");
                    break;
                case 2:
                    info.bloodpressure_interval = data.getStringExtra("bloodpressure");
                    bloodpressure_interval_tv.setText(info.bloodpressure_interval + "秒");
                    break;
                case 3:
                    info.step_start = data.getStringExtra("step_start");
                    info.step_end = data.getStringExtra("step_end");
                    step_interval_tv.setText(info.step_start + "-" + info.step_end);
                    break;
                case 4:
                    // This case only stores the values, because no label on this screen shows
                    // them.
                    info.fall_alarm = data.getIntExtra("fall_alarm", 0);
                    info.fall_phone = data.getIntExtra("fall_phone", 0);
                    break;
                case 5:
                    info.center_phone = data.getStringExtra("center_phone");
                    center_phone_tv.setText(info.center_phone);
                    break;
            }
        }
    }

    @Override
    public int bindContentView() {
        return R.layout.activity_deviceinfo;
    }
}
