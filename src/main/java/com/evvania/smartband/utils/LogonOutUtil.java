/*
 * Signs the user out by deleting the stored login JSON, clearing MySingleCase's cached copy,
 * finishing every tracked activity and then opening LoginActivity.
 */
package com.evvania.smartband.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evvania.smartband.api.Api;
import com.evvania.smartband.ui.login.LoginActivity;

public class LogonOutUtil {
    public static void logout(Context context){
        logout(context,"");
    }
    public static void logout(Context context,String s){
        AppSharePreferenceMgr.remove(context, Api.LOGININFOKEY);
        MySingleCase.setLoginInfoNull();
        ManagerUtils.getInstance().deleteAll();
        Intent intent = new Intent(context, LoginActivity.class);
        // Only whether s is empty matters; its content is never shown, and a non-empty s adds the
        // fixed notice about a login on another device.
        if(!TextUtils.isEmpty(s))
        intent.putExtra(LoginActivity.LOGOUT,"该账户在另外设备上登录");
        context.startActivity(intent);
    }
}
