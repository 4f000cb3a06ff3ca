package com.evvania.smartband.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evvania.smartband.utils.MySingleCase;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * v1、v2 接口回调的共同部分：用 Gson 解析返回内容，按 isSuccess 分到 onJsonSuccess / onJsonFail。
 * 所有回调都在主线程执行，onAfter 总在最后调用；请求被取消（cancelTag）后不再回调。
 */
abstract class BaseJsonCallback<T> implements Callback {

    final Context context;
    private final String what;
    private final boolean showLoading;
    private final Type type;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog dialog;

    BaseJsonCallback(Context context, String what, boolean showLoading, Type type) {
        this.context = context;
        this.what = what;
        this.showLoading = showLoading;
        this.type = type;
    }

    abstract boolean isSuccess(T t);

    public abstract void onJsonSuccess(T t, Call call, Response response);

    public abstract void onJsonFail(T t, Call call, Response response);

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
            model = MySingleCase.getGson().fromJson(body, type);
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
                    } else if (isSuccess(t)) {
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

    void toast(String msg) {
        if (context != null && msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
