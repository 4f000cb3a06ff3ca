/*
 * Wraps the support library's runtime-permission calls for a single permission, requesting it only
 * when it is not yet granted, with the answer arriving in the activity's
 * onRequestPermissionsResult under the same requestCode.
 */
package com.evvania.smartband.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionsUtil {

    /**
     * @param permission 权限名称
     * @param requestCode 请求码
     */
    public static void requestPermission(Activity activity,String permission,int requestCode)
    {
        //检查权限
        if(ContextCompat.checkSelfPermission(activity,permission)
                !=  PackageManager.PERMISSION_GRANTED)
            //申请权限
            ActivityCompat.requestPermissions(activity,new String[]{permission},requestCode);
    }

    /**
     * 判断是否有执行权限
     * @param permission
     * @return 返回true表示有权限 否则没有
     */
    public static boolean checkHasPermission(Activity activity,String permission)
    {
        // Below API 23, ContextCompat reports install-time grants, so this is true for any
        // permission declared in the manifest.
        return ContextCompat.checkSelfPermission(activity,permission)
                ==  PackageManager.PERMISSION_GRANTED;
    }


}
