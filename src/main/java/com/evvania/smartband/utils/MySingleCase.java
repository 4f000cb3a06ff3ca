/*
 * Reads the logged-in user's data, which is stored as JSON under Api.LOGININFOKEY, and parses it
 * with a lazily created shared Gson into the static field data. Every getter rereads and reparses
 * the stored string, so data reflects storage as of the last call. getLoginInfo also sends the
 * user to LoginActivity when nothing is stored, getLoginInfoBefor does not, and getToken falls
 * back to an empty string.
 */
package com.evvania.smartband.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evvania.smartband.api.Api;
import com.evvania.smartband.model.LoginModel;
import com.evvania.smartband.ui.login.LoginActivity;

public class MySingleCase {
    private static Gson gson;
    private static LoginModel.LoginData data;


    //登陆参数
    public static  LoginModel.LoginData getLoginInfoBefor(Context context){
        // Same read as getLoginInfo but without the redirect, for callers that only need to know
        // whether a login exists.
        String s = (String) AppSharePreferenceMgr.get(context, Api.LOGININFOKEY,"");
        if (TextUtils.isEmpty(s)) {
            data = null;
        } else {
            // Malformed JSON makes Gson throw JsonSyntaxException, which propagates to the caller.
            data = getGson().fromJson(s, LoginModel.LoginData.class);
        }
        return data;
    }
    public static  LoginModel.LoginData getLoginInfo(Context context){
        String s = (String) AppSharePreferenceMgr.get(context, Api.LOGININFOKEY,"");
        if (TextUtils.isEmpty(s)) {
            data = null;
        } else {
            data = getGson().fromJson(s, LoginModel.LoginData.class);
        }
        // With no stored login, every tracked activity is finished and LoginActivity is started
        // with a re-login notice; null is still returned, so callers must handle it.
        if(data==null){
            ManagerUtils.getInstance().deleteAll();
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra(LoginActivity.LOGOUT,"请重新登录");
            context.startActivity(intent);

        }
        return data;
    }
    public static void setLoginInfoNull(){
        data =null;
    }


    public static String getToken(Context context){
        String s = (String) AppSharePreferenceMgr.get(context, Api.LOGININFOKEY,"");
        if (TextUtils.isEmpty(s)) {
            data = null;
        } else {
            data = getGson().fromJson(s, LoginModel.LoginData.class);
        }
        if(data!=null)
        return data.token;

        return "";
    }
    //返回一个gson，如果当前gson为null，则新建
    public static Gson getGson(){
        if(gson == null){
            gson = new Gson();
        }
        return gson;
    }
}
