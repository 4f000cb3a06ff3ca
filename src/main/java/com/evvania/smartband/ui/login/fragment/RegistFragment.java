/*
 * Drives a two-step sign-up: first request an SMS code, then submit the form. getYZM posts the
 * phone number. On success it starts the countdown tied to the code TextView, shows the server
 * message and sets isgetYZM. regist sends nothing until that flag is set and every field and the
 * checkbox pass. It then posts the phone, the code and the MD5-hashed password, and shows the
 * server's reply.
 */
package com.evvania.smartband.ui.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evvania.smartband.R;
import com.evvania.smartband.api.JsonCallback;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.base.BaseFragment;
import com.evvania.smartband.base.BaseModel;
import com.evvania.smartband.model.SendSMSModel;
import com.evvania.smartband.ui.WebViewFileActivity;
import com.evvania.smartband.utils.YZMCountTime;
import com.evvania.smartband.utils.mykeyutil.MD5;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 注册
 */

public class RegistFragment extends BaseFragment {

    @Bind(R.id.f_regist_phone_et)
    EditText f_regist_phone_et;
    @Bind(R.id.f_regist_yzm_et)
    EditText f_regist_yzm_et;
    @Bind(R.id.f_regist_yzm_tv)
    TextView f_regist_yzm_tv;
    @Bind(R.id.f_regist_password_et)
    EditText f_regist_password_et;
    @Bind(R.id.f_regist_checkbox)
    CheckBox f_regist_checkbox;

    /**
     * Created in initDataView with the code TextView, so it exists before any code request can
     * succeed.
     */
    private YZMCountTime yzmCountTime;
    /**
     * Set only by a successful code request and never reset in this class. After one success,
     * every later regist call passes this check.
     */
    private boolean isgetYZM = false;

    @Override
    public int bindContentView() {
        return R.layout.fragment_regist;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initDataView(Bundle savedInstanceState) {
        yzmCountTime = new YZMCountTime(f_regist_yzm_tv, getActivity(), 60000, 1000);
    }

    @Override
    public void doBusiness() {

    }

    @OnClick({R.id.f_regist_yzm_tv, R.id.f_regist_regist, R.id.f_regist_yhxy, R.id.f_regist_yszc})
    public void onClick(View v) {

        Intent intent;
        // A click on the code TextView requests a code. The two page links send flag 0 or 3 to
        // WebViewFileActivity, the same as on the login screen.
        switch (v.getId()) {
            case R.id.f_regist_yzm_tv:

                getYZM();
                break;
            case R.id.f_regist_regist:
                regist();
                break;
            case R.id.f_regist_yhxy:
                intent = new Intent(getActivity(), WebViewFileActivity.class);
                intent.putExtra("flag", 0);
                startActivity(intent);
                break;
            case R.id.f_regist_yszc:
                intent = new Intent(getActivity(), WebViewFileActivity.class);
                intent.putExtra("flag", 3);
                startActivity(intent);
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void getYZM() {

        if (TextUtils.isEmpty(f_regist_phone_et.getText().toString())) {
            Toast.makeText(getActivity(), "请输入注册手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        HttpParams params = new HttpParams();
        params.put("phone", f_regist_phone_et.getText().toString());
        params.put("type", 0);

        MyOkGo.post(params, "http://203.0.113.10:8080/wristband/apiphone/sendsms", getActivity(), new JsonCallback<SendSMSModel>(getActivity(), "获取验证码", true, SendSMSModel.class) {
            @Override
            public void onJsonSuccess(SendSMSModel data, Call call, Response response) {
                // The countdown starts only after the server accepts the request; a failed call
                // never reaches this method.
                yzmCountTime.start();
                Toast.makeText(getActivity(), data.msg, Toast.LENGTH_LONG).show();
                isgetYZM = true;
            }
        });

    }

    /**
     * 注册
     */
    private void regist() {

        if (TextUtils.isEmpty(f_regist_phone_et.getText().toString())) {
            Toast.makeText(getActivity(), "请输入注册手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // Checks run in a fixed order, and the first failure shows its toast and stops. For
        // example, an empty phone with the box unchecked gives only the phone prompt.
        if (!isgetYZM) {
            Toast.makeText(getActivity(), "请获取验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(f_regist_yzm_et.getText().toString())) {
            Toast.makeText(getActivity(), "请输入获取的验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(f_regist_password_et.getText().toString())) {
            Toast.makeText(getActivity(), "请输入注册密码", Toast.LENGTH_SHORT).show();
            return;
        }

        // The agreement checkbox is tested last, so it matters only once every field is filled and
        // a code was obtained.
        if (!f_regist_checkbox.isChecked()) {
            Toast.makeText(getActivity(), "请先阅读并同意用户协议", Toast.LENGTH_SHORT).show();
            return;
        }

        HttpParams params = new HttpParams();
        params.put("phone", f_regist_phone_et.getText().toString());
        params.put("yzm", f_regist_yzm_et.getText().toString());
        // The password is sent as its MD5 hash, which matches how LoginFragment sends it at login.
        params.put("password", MD5.md5(f_regist_password_et.getText().toString()));

        MyOkGo.post(params, "http://203.0.113.10:8080/wristband/apiphone/regist", getActivity(), new JsonCallback<BaseModel>(getActivity(), "注册", true, BaseModel.class) {
            @Override
            public void onJsonSuccess(BaseModel data, Call call, Response response) {
                // Success only shows the server's message. The screen stays open and no login data
                // is stored.
                Toast.makeText(getActivity(), data.msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
