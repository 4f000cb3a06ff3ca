/*
 * Builds POST requests and queues them on OkGo's OkHttp client. Each public method calls
 * callback.onStart, then body converts the HttpParams into a form or multipart body, and send tags
 * the request with the context and enqueues it. The callback then handles the response on the main
 * thread.
 */
package com.evvania.smartband.api;

import android.content.Context;

import com.evvania.smartband.utils.MySingleCase;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求：请求以 context 为 tag（OkGo.getInstance().cancelTag(context) 可取消），
 * url 的主机按 Api.url 替换。带文件的参数以 multipart/form-data 提交，其余为 form 表单（UTF-8）。
 */
public class MyOkGo {

    /**
     * Same as post without a token.
     */
    public static void post(HttpParams params, String url, Context context, JsonCallback<?> callback) {
        post(params, url, false, context, callback);
    }

    /**
     * @param token true 时把登录 token 作为表单字段 token 一起提交
     */
    public static void post(HttpParams params, String url, boolean token, Context context, JsonCallback<?> callback) {
        // Called before the request is queued, so a loading dialog exists before deliver can
        // dismiss it.
        callback.onStart();
        send(url, body(params, token, context, false), context, callback);
    }

    /**
     * v2 requests never add the token field.
     */
    public static void postV2(HttpParams params, String url, Context context, JsonCallbackV2<?> callback) {
        callback.onStart();
        send(url, body(params, false, context, false), context, callback);
    }

    /**
     * 上传文件：multipart/form-data
     */
    public static void postfile(HttpParams params, String url, boolean token, Context context, JsonCallback<?> callback) {
        // Always multipart, even when params contains no files.
        callback.onStart();
        send(url, body(params, token, context, true), context, callback);
    }

    private static void send(String url, RequestBody body, Context context, BaseJsonCallback<?> callback) {
        // The context tag is what cancelTag(context) matches. Api.url swaps in the host from
        // smartband.host when that property is set.
        Request request = new Request.Builder().url(Api.url(url)).tag(context).post(body).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(callback);
    }

    private static RequestBody body(HttpParams params, boolean token, Context context, boolean multipart) {
        // Null params give an empty form body, plus the token if one was asked for.
        if (params == null) {
            params = new HttpParams();
        }
        // Multipart is used whenever any file is present, even from post. For example, post with a
        // single file param still sends multipart/form-data.
        if (multipart || !params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                builder.addFormDataPart(e.getKey(), e.getValue());
            }
            if (token) {
                // The token is added after the plain fields and before the files.
                builder.addFormDataPart("token", token(context));
            }
            for (Map.Entry<String, File> e : params.fileParamsMap.entrySet()) {
                File file = e.getValue();
                builder.addFormDataPart(e.getKey(), file.getName(),
                        RequestBody.create(MediaType.get("application/octet-stream"), file));
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
            builder.add(e.getKey(), e.getValue());
        }
        if (token) {
            builder.add("token", token(context));
        }
        return builder.build();
    }

    private static String token(Context context) {
        String token = MySingleCase.getToken(context);
        // A missing token is sent as an empty string, so the field is still present.
        return token == null ? "" : token;
    }
}
