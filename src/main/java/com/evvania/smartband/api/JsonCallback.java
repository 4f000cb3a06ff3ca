/*
 * Callback for v1 responses, whose outcome depends on the BaseModel code field.
 */
package com.evvania.smartband.api;

import android.content.Context;

import com.evvania.smartband.base.BaseModel;
import com.evvania.smartband.utils.LogonOutUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * v1 接口回调：返回 {code, msg, data}，code 200 为成功，401 为 token 失效（退出登录）。
 */
public abstract class JsonCallback<T extends BaseModel> extends BaseJsonCallback<T> {

    public JsonCallback(Context context, String what, boolean showLoading, Class<T> clazz) {
        super(context, what, showLoading, clazz);
    }

    @Override
    boolean isSuccess(T t) {
        return t.code == 200;
    }

    @Override
    public void onJsonFail(T t, Call call, Response response) {
        // Code 401 hands the server's message to LogonOutUtil.logout. Any other non-200 code only
        // shows the message as a toast.
        if (t.code == 401) {
            LogonOutUtil.logout(context, t.msg);
        } else {
            toast(t.msg);
        }
    }
}
