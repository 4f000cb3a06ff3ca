/*
 * Lets the user change the login password from a form with three fields. Tapping the title bar's
 * "完成" button runs the checks in a fixed order and stops at the first one that fails, showing a
 * toast. The old and new passwords are sent to the server as MD5 digests. On success, the server's
 * returned string replaces the password in the cached login data in shared preferences, and the
 * screen closes.
 */
package com.evvania.smartband.ui.mine.mineinfo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;

import com.evvania.smartband.R;
import com.evvania.smartband.api.Api;
import com.evvania.smartband.api.JsonCallback;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.base.BaseActivity;
import com.evvania.smartband.model.DataStringModel;
import com.evvania.smartband.model.LoginModel;
import com.evvania.smartband.utils.AppSharePreferenceMgr;
import com.evvania.smartband.utils.MySingleCase;
import com.evvania.smartband.utils.mykeyutil.MD5;
import com.evvania.smartband.view.BaseTitleLayout;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The fields below are filled by LoginPasswordActivity$$ViewBinder. The click handler set in
 * doBusiness reads them only when the button is tapped.
 */
public class LoginPasswordActivity extends BaseActivity {

    @Bind(R.id.loginpassword_basetitlelayout)
    BaseTitleLayout loginpassword_basetitlelayout;
    @Bind(R.id.loginpassword_old)
    EditText loginpassword_old;
    @Bind(R.id.loginpassword_new)
    EditText loginpassword_new;
    @Bind(R.id.loginpassword_again)
    EditText loginpassword_again;


    @Override
    public int bindContentView() {
        return R.layout.activity_loginpassword;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        loginpassword_basetitlelayout.setTitle("修改密码");

    }

    @Override
    public void doBusiness(Context mContext) {
        // The handler is attached when doBusiness runs, so nothing is checked or sent until the
        // user taps the right-hand title text.
        loginpassword_basetitlelayout.setOnRightTVClickListener("完成", new BaseTitleLayout.OnRightTVClickListener() {
            @Override
            public void onRightTVClickListener(View rightTV) {
                if (TextUtils.isEmpty(loginpassword_old.getText().toString())){
                    Toast.makeText(LoginPasswordActivity.this,"请输入原密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(loginpassword_new.getText().toString())){
                    Toast.makeText(LoginPasswordActivity.this,"请输入新密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(loginpassword_again.getText().toString())){
                    Toast.makeText(LoginPasswordActivity.this,"请确认新密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                // This check runs before the confirmation check. For example, old "abc" and new
                // "abc" stop here even if the confirmation also reads "abc".
                if (TextUtils.equals(loginpassword_old.getText().toString() , loginpassword_new.getText().toString())){
                    Toast.makeText(LoginPasswordActivity.this,"新密码不能与原密码相同",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The comparison is exact and case-sensitive. On a mismatch, only the confirmation
                // field is cleared, and the old and new entries are kept for the next try.
                if (!TextUtils.equals(loginpassword_new.getText().toString() , loginpassword_again.getText().toString())){
                    Toast.makeText(LoginPasswordActivity.this,"确认密码不正确",Toast.LENGTH_SHORT).show();
                    loginpassword_again.setText("");
                    return;
                }
                HttpParams params = new HttpParams();
                // Only these two digests are sent. The confirmation field is compared locally and
                // never sent.
                params.put("oldpassword", MD5.md5(loginpassword_old.getText().toString()));
                params.put("newpassword", MD5.md5(loginpassword_new.getText().toString()));
                // The boolean arguments passed to MyOkGo and JsonCallback are interpreted by those
                // classes. onJsonSuccess below runs only once the callback accepts the reply.
                MyOkGo.post(params, "http://203.0.113.10:8080/wristband/user/modifyloginpas", true, LoginPasswordActivity.this,
                        new JsonCallback<DataStringModel>(LoginPasswordActivity.this,"修改登录密码",true,DataStringModel.class) {
                            @Override
                            public void onJsonSuccess(DataStringModel dataStringModel, Call call, Response response) {
                                // Stores the server's data string, not the local digest. The whole
                                // login object is then serialized again with the shared Gson and
                                // overwrites the value under LOGININFOKEY. This screen posts no
                                // LoginDataEvent.
                                LoginModel.LoginData loginData = MySingleCase.getLoginInfo(LoginPasswordActivity.this);
                                loginData.password=dataStringModel.data;
                                AppSharePreferenceMgr.put(LoginPasswordActivity.this, Api.LOGININFOKEY, MySingleCase.getGson().toJson(loginData));
                                Toast.makeText(LoginPasswordActivity.this,dataStringModel.msg,Toast.LENGTH_SHORT).show();
                                // The activity closes only after a successful reply. After a
                                // failed request, the form stays open with its entries.
                                finish();
                            }
                        });
            }
        });
    }
}
