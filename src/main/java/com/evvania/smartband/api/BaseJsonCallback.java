/*
 * Forms the shared OkHttp callback for the v1 and v2 APIs. MyOkGo calls onStart, which may show a
 * loading dialog. OkHttp then calls onResponse or onFailure on its own thread. deliver posts the
 * outcome to the main thread, where exactly one of onFail, onJsonSuccess or onJsonFail runs,
 * followed by dismiss and onAfter. Subclasses supply isSuccess and the failure handling for their
 * own response shape.
 */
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

    /**
     * This is package-visible so that subclasses can use it for toasts and for logging out.
     */
    final Context context;
    private final String what;
    private final boolean showLoading;
    private final Type type;
    /**
     * Bound to the main looper, so every callback and dialog operation runs on the UI thread,
     * whichever OkHttp thread delivered the result.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This is set only when onStart actually shows a dialog, and dismiss sets it back to null.
     */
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
        // The dialog is shown only for a live Activity context, because showing a dialog from an
        // application context or from a finishing activity fails.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(what);
            dialog.show();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        deliver(call, null, null, null, e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        String body = null;
        T model = null;
        Exception error = null;
        try {
            // Reads the whole body into memory. Any exception here, including a Gson syntax error,
            // ends up in error instead of escaping.
            body = response.body().string();
            model = MySingleCase.getGson().fromJson(body, type);
        } catch (Exception e) {
            error = e;
        } finally {
            // Closing in finally releases the connection even when reading or parsing fails.
            response.close();
        }
        // If Gson yields null without throwing, for example on an empty body from an HTTP 502, e
        // becomes IOException("HTTP 502"). t stays null, so deliver reports "数据解析失败".
        Exception e = (model == null && error == null) ? new IOException("HTTP " + response.code()) : error;
        deliver(call, response, model, body, e);
    }

    /** 在主线程分发结果：response 为 null 表示网络错误，t 为 null 表示解析失败 */
    private void deliver(final Call call, final Response response, final T t, final String s, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A call cancelled through cancelTag only loses its dialog. No onFail, onJson* or
                // onAfter runs.
                if (call.isCanceled()) {
                    dismiss();
                    return;
                }
                // The finally block makes dismiss and onAfter run even if a subclass handler
                // throws.
                try {
                    // A null response only comes from onFailure, which means the request never got
                    // a response.
                    if (response == null) {
                        onFail("网络连接失败");
                    } else if (t == null) {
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

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared so that a later dismiss does nothing.
        dialog = null;
    }

    void toast(String msg) {
        // A null msg, such as a server reply without a message, shows no toast.
        if (context != null && msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
