/*
 * Edits the user's nickname, starting from the value in the cached login data. Tapping "完成"
 * rejects an empty name or one unchanged from the cached value, and otherwise posts the new name.
 * On success, the server's returned nickname is stored in the cached login data, a LoginDataEvent
 * is posted so the profile screen redraws, and this screen closes.
 */
package com.evvania.smartband.ui.mine.mineinfo;

import android.content.Context;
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
import com.evvania.smartband.eventbusmsg.LoginDataEvent;
import com.evvania.smartband.model.LoginModel;
import com.evvania.smartband.model.ModifyNicknameModel;
import com.evvania.smartband.utils.AppSharePreferenceMgr;
import com.evvania.smartband.utils.MySingleCase;
import com.evvania.smartband.view.BaseTitleLayout;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class NickNameActivity extends BaseActivity {


    @Bind(R.id.nickname_basetitlelayout)
    BaseTitleLayout nickname_basetitlelayout;
    @Bind(R.id.nickname_et)
    EditText nickname_et;

    /**
     * Holds the nickname as loaded from the cache at start-up, for comparison with the edited
     * text.
     */
    private String nickname = "";

    @Override
    public int bindContentView() {
        return R.layout.activity_nickname;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        nickname_basetitlelayout.setTitle("昵称");
        setLoginInfo(MySingleCase.getLoginInfo(this));
    }

    @Override
    public void doBusiness(Context mContext) {
        nickname_basetitlelayout.setOnRightTVClickListener("完成", new BaseTitleLayout.OnRightTVClickListener() {
            @Override
            public void onRightTVClickListener(View rightTV) {
                if (TextUtils.isEmpty(nickname_et.getText().toString())){
                    Toast.makeText(NickNameActivity.this,"昵称不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The comparison is exact. For example, a cached "Tom" with the field still
                // reading "Tom" is rejected, but "tom" is accepted.
                if (TextUtils.equals(nickname, nickname_et.getText().toString())){
                    Toast.makeText(NickNameActivity.this,"请输入新的昵称",Toast.LENGTH_SHORT).show();
                    return;
                }
                HttpParams params = new HttpParams();
                // The text is sent as typed, with no trimming, so " Tom" passes the checks and is
                // posted with its space.
                params.put("nickname", nickname_et.getText().toString());
                MyOkGo.post(params, "http://203.0.113.10:8080/wristband/user/modifyNickname", true, NickNameActivity.this,
                        new JsonCallback<ModifyNicknameModel>(NickNameActivity.this,"修改昵称",true,ModifyNicknameModel.class) {
                            @Override
                            public void onJsonSuccess(ModifyNicknameModel modifyNicknameModel, Call call, Response response) {
                                LoginModel.LoginData loginData = MySingleCase.getLoginInfo(NickNameActivity.this);
                                // The cache takes the server's returned data as the nickname, not
                                // the typed text. The event is posted after the cache is saved,
                                // because subscribers reread the cache.
                                loginData.nickname=modifyNicknameModel.data;
                                AppSharePreferenceMgr.put(NickNameActivity.this, Api.LOGININFOKEY, MySingleCase.getGson().toJson(loginData));
                                EventBus.getDefault().post(new LoginDataEvent());
                                Toast.makeText(NickNameActivity.this,modifyNicknameModel.msg,Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
            }
        });
    }

    /**
     * The clear button only empties the field. Tapping "完成" afterwards hits the empty-name check.
     */
    @OnClick({R.id.nickname_delete})
    public void myClick(View v){
        switch (v.getId()) {
            case R.id.nickname_delete:
                nickname_et.setText("");
                break;
            default:
                break;
        }
    }

    private void setLoginInfo(LoginModel.LoginData loginData) {
        // Sets both the comparison value and the field from the same cached nickname, so an
        // untouched field always counts as unchanged.
        this.nickname = loginData.nickname;
        nickname_et.setText(loginData.nickname);
    }
}
