package com.evvania.smartband.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evvania.smartband.base.BaseModel;
import com.evvania.smartband.utils.LogonOutUtil;
import com.evvania.smartband.utils.MySingleCase;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * v1 接口回调：返回 {code, msg, data}，code 200 为成功，401 为 token 失效（退出登录）。
 * 所有回调都在主线程执行，onAfter 总在最后调用；请求被取消（cancelTag）后不再回调。
 */
public abstract class JsonCallback<T extends BaseModel> implements Callback {

    private final Context context;
    private final String what;
    private final boolean showLoading;
    private final Class<T> clazz;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog dialog;

    public JsonCallback(Context context, String what, boolean showLoading, Class<T> clazz) {
        this.context = context;
        this.what = what;
        this.showLoading = showLoading;
        this.clazz = clazz;
    }

    public abstract void onJsonSuccess(T t, Call call, Response response);

    public void onJsonFail(T t, Call call, Response response) {
        if (t.code == 401) {
            LogonOutUtil.logout(context, t.msg);
        } else {
            toast(t.msg);
        }
    }

    public void onFail(String msg) {
        toast(msg);
    }

    /**
     * @param s 返回的内容（没有时为 null）
     * @param e 出错时的异常，否则为 null
     */
    public void onAfter(String s, Exception e) {
    }

    /** 发送请求前（主线程）：按需显示加载框 */
    void onStart() {
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(what);
            dialog.show();
        }
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dismissIfCanceled(call)) {
                    return;
                }
                try {
                    onFail("网络连接失败");
                } finally {
                    dismiss();
                    onAfter(null, e);
                }
            }
        });
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        String body = null;
        T model = null;
        Exception error = null;
        try {
            body = response.body().string();
            model = MySingleCase.getGson().fromJson(body, clazz);
        } catch (Exception e) {
            error = e;
        } finally {
            response.close();
        }
        final String s = body;
        final T t = model;
        final Exception e = (t == null && error == null) ? new IOException("HTTP " + response.code()) : error;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dismissIfCanceled(call)) {
                    return;
                }
                try {
                    if (t == null) {
                        onFail("数据解析失败");
                    } else if (t.code == 200) {
                        onJsonSuccess(t, call, response);
                    } else {
                        onJsonFail(t, call, response);
                    }
                } finally {
                    dismiss();
                    onAfter(s, e);
                }
            }
        });
    }

    private boolean dismissIfCanceled(Call call) {
        if (call.isCanceled()) {
            dismiss();
            return true;
        }
        return false;
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private void toast(String msg) {
        if (context != null && msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
