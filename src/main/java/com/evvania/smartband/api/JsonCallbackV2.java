/*
 * Callback for v2 responses in the Result shape. The outcome depends on the success flag, and the
 * failure handling is a toast of the message.
 */
package com.evvania.smartband.api;

import android.content.Context;

import com.evvania.smartband.base.result.Result;
import com.google.gson.reflect.TypeToken;

import okhttp3.Call;
import okhttp3.Response;

/**
 * v2 接口回调：返回 Result {success, message, result}，isSuccess() 为成功。
 */
public abstract class JsonCallbackV2<T extends Result> extends BaseJsonCallback<T> {

    public JsonCallbackV2(Context context, String what, boolean showLoading, Class<T> clazz) {
        super(context, what, showLoading, clazz);
    }

    /**
     * Use this form for generic results such as Result<List<X>>, whose type argument a Class
     * cannot carry.
     */
    public JsonCallbackV2(Context context, String what, boolean showLoading, TypeToken<T> typeToken) {
        super(context, what, showLoading, typeToken.getType());
    }

    @Override
    boolean isSuccess(T t) {
        return t.isSuccess();
    }

    @Override
    public void onJsonFail(T t, Call call, Response response) {
        // A null message shows no toast, because toast ignores null.
        toast(t.getMessage());
    }
}
