/*
 * Lets a user reset the login password by phone: first request a verification code, then submit
 * the code with a new password. Both taps go through myClick. getYZM posts the phone number to the
 * SMS endpoint and, on success, starts the countdown on the code text view and sets isgetYZM.
 * submit refuses to send until isgetYZM is true and all three fields are filled. It then posts the
 * phone number, the code and an MD5 hash of the password, and closes the screen on success.
 */
package com.evvania.smartband.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evvania.smartband.R;
import com.evvania.smartband.api.JsonCallback;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.base.BaseActivity;
import com.evvania.smartband.base.BaseModel;
import com.evvania.smartband.model.SendSMSModel;
import com.evvania.smartband.utils.YZMCountTime;
import com.evvania.smartband.utils.mykeyutil.MD5;
import com.evvania.smartband.view.BaseTitleLayout;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class ModifyPasswordActivity extends BaseActivity {

    @Bind(R.id.modifypassword_basetitlelayout)
    BaseTitleLayout modifypassword_basetitlelayout;

    @Bind(R.id.modifypassword_phone_et)
    EditText modifypassword_phone_et;

    @Bind(R.id.modifypassword_yzm_et)
    EditText modifypassword_yzm_et;

    @Bind(R.id.modifypassword_yzm_tv)
    TextView modifypassword_yzm_tv;

    @Bind(R.id.modifypassword_password_et)
    EditText modifypassword_password_et;

    /**
     * Set only in the SMS success callback and never cleared in this class, so after one
     * successful request the code step stays satisfied even if the phone field is edited.
     */
    private boolean isgetYZM = false;

    private YZMCountTime yzmCountTime;

    @Override
    public int bindContentView() {
        return R.layout.activity_modifypassword;
    }

    @Override
    public void initView(Bundle savedInstanceState, View mContentView) {
        modifypassword_basetitlelayout.setTitle("密码找回");

        // The countdown is bound to the code text view with 60000L and 1000L, and it is started
        // only after the server accepts an SMS request.
        yzmCountTime = new YZMCountTime(modifypassword_yzm_tv, this, 60000L, 1000L);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.modifypassword_yzm_tv, R.id.modifypassword_submit})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.modifypassword_submit:
                submit();
                break;
            case R.id.modifypassword_yzm_tv:
                getYZM();

                break;
        }

    }

    /**
     * 获取验证码
     */
    private void getYZM() {
        // Only emptiness is checked here; the number is sent as typed, with no format check.
        if(TextUtils.isEmpty(modifypassword_phone_et.getText().toString())){
            Toast.makeText(this,"请输入注册手机号",Toast.LENGTH_SHORT).show();
            return;
        }

        HttpParams httpParams = new HttpParams();
        httpParams.put("phone",modifypassword_phone_et.getText().toString());
        httpParams.put("type",1);
        MyOkGo.post(httpParams, "http://203.0.113.10:8080/wristband/apiphone/sendsms", this, new JsonCallback<SendSMSModel>(this,"获取验证码",true,SendSMSModel.class) {
            @Override
            public void onJsonSuccess(SendSMSModel sendSMSModel, Call call, Response response) {
                yzmCountTime.start();
                Toast.makeText(ModifyPasswordActivity.this,sendSMSModel.msg,Toast.LENGTH_LONG).show();
                isgetYZM = true;
            }
        });
    }


    /**
     * 修改密码
     */
    private void submit() {
        // The checks run in a fixed order and stop at the first failure, each with its own toast:
        // phone entered, code requested, code entered, password entered.
        if(TextUtils.isEmpty(modifypassword_phone_et.getText().toString())){
            Toast.makeText(this,"请输入注册手机号",Toast.LENGTH_SHORT).show();
            return;
        }
        if(!isgetYZM){
            Toast.makeText(this,"请获取验证码",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(modifypassword_yzm_et.getText().toString())){
            Toast.makeText(this,"请输入获取的验证码",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(modifypassword_password_et.getText().toString())){
            Toast.makeText(this,"请输入注册密码",Toast.LENGTH_SHORT).show();
            return;
        }

        HttpParams httpParams = new HttpParams();
        httpParams.put("phone",modifypassword_phone_et.getText().toString());
        httpParams.put("yzm",modifypassword_yzm_et.getText().toString());
        // Only the MD5 hash of the new password goes into the request, never the plain text.
        httpParams.put("password", MD5.md5(modifypassword_password_et.getText().toString()));
        MyOkGo.post(httpParams, "http://203.0.113.10:8080/wristband/apiphone/modifypas", this, new JsonCallback<BaseModel>(this,"修改登录密码",true,BaseModel.class) {
            @Override
            public void onJsonSuccess(BaseModel baseModel, Call call, Response response) {
                Toast.makeText(ModifyPasswordActivity.this,baseModel.msg,Toast.LENGTH_SHORT).show();
                // finish is called only here, so the screen stays open unless onJsonSuccess runs.
                finish();
            }
        });

    }
}
