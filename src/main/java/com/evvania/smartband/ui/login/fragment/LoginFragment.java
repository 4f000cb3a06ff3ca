/*
 * Shows the login screen and signs the user in. On start, doBusiness reads a stored isAgree flag
 * and opens PrivatePopup when it is not set. Clicks routed from the view binder reach myClick,
 * which opens the page viewer or the password screen, or runs login. login checks both fields and
 * posts the phone with an MD5 hash of the password. On success it saves the returned data to
 * shared preferences and replaces the hosting activity with MainActivity.
 */
package com.evvania.smartband.ui.login.fragment;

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
import com.evvania.smartband.base.BaseFragment;
import com.evvania.smartband.model.LoginModel;
import com.evvania.smartband.popup.PrivatePopup;
import com.evvania.smartband.ui.MainActivity;
import com.evvania.smartband.ui.WebViewFileActivity;
import com.evvania.smartband.ui.login.ModifyPasswordActivity;
import com.evvania.smartband.utils.AppSharePreferenceMgr;
import com.evvania.smartband.utils.MySingleCase;
import com.evvania.smartband.utils.mykeyutil.MD5;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录
 */

public class LoginFragment extends BaseFragment {

    @Bind(R.id.f_login_phone_et)
    EditText f_login_phone_et;
    @Bind(R.id.f_login_password_et)
    EditText f_login_password_et;
    /**
     * Created in initDataView and used in doBusiness, so initDataView must run first or doBusiness
     * meets a null popup.
     */
    PrivatePopup privatePopup;

    @Override
    public int bindContentView() {
        return R.layout.fragment_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initDataView(Bundle savedInstanceState) {
        privatePopup = new PrivatePopup(getActivity());
    }

    @Override
    public void doBusiness() {
        // A key that has never been stored yields the default false, so the popup is shown in that
        // case.
        boolean isAgree = (boolean) AppSharePreferenceMgr.get(getActivity(), "isAgree", false);
        if (!isAgree) {
            privatePopup.showPopupWindow();
        }
    }

    @OnClick({R.id.f_login_yhxy, R.id.f_login_yszc, R.id.f_login_login, R.id.f_login_forgetpassword})
    public void myClick(View v) {

        Intent intent;
        // Each id in the @OnClick list has its own case. The two page links differ only in the
        // flag extra, 0 or 3, passed to WebViewFileActivity.
        switch (v.getId()) {

            case R.id.f_login_yhxy:
                intent = new Intent(getActivity(), WebViewFileActivity.class);
                intent.putExtra("flag", 0);
                startActivity(intent);
                break;
            case R.id.f_login_yszc:
                intent = new Intent(getActivity(), WebViewFileActivity.class);
                intent.putExtra("flag", 3);
                startActivity(intent);
                break;
            case R.id.f_login_login:
                login();
                break;
            case R.id.f_login_forgetpassword:
                intent = new Intent(getActivity(), ModifyPasswordActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {

        // The phone is checked first, then the password, and the first empty one shows its toast
        // and stops. Text is not trimmed, so a field holding only spaces passes.
        if (TextUtils.isEmpty(f_login_phone_et.getText().toString())) {
            Toast.makeText(getActivity(), "请输入登录手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(f_login_password_et.getText().toString())) {
            Toast.makeText(getActivity(), "请输入登录密码", Toast.LENGTH_SHORT).show();
            return;
        }

        HttpParams params = new HttpParams();
        params.put("phone", f_login_phone_et.getText().toString());
        // The request carries the MD5 hash of the password text rather than the text itself;
        // RegistFragment hashes the same way.
        params.put("password", MD5.md5(f_login_password_et.getText().toString()));

        MyOkGo.post(params, "http://203.0.113.10:8080/wristband/apiphone/login", getActivity(), new JsonCallback<LoginModel>(getActivity(), "登录", true, LoginModel.class) {
            @Override
            public void onJsonSuccess(LoginModel loginModel, Call call, Response response) {
                LoginModel.LoginData data = loginModel.data;
                // The whole data object is stored as JSON under LOGININFOKEY, and device_id is
                // stored separately under DEVICEID.
                AppSharePreferenceMgr.put(getActivity(), Api.LOGININFOKEY, MySingleCase.getGson().toJson(data));
                AppSharePreferenceMgr.put(getActivity(), Api.DEVICEID, data.device_id);

                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                // Finishing the host activity takes the login screen off the back stack, so
                // pressing Back in MainActivity does not return here.
                getActivity().finish();
            }
        });

    }

}
