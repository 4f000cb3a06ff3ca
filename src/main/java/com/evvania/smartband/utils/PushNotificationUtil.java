/*
 * Sets JPush's default notification style from num by building a BasicPushNotificationBuilder with
 * fixed flags and num-dependent defaults, then registering it with JPushInterface, which applies
 * it to notifications that have no builder of their own.
 */
package com.evvania.smartband.utils;

import android.app.Notification;
import android.content.Context;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

public class PushNotificationUtil {

    /**
     * 设置默认通知模式
     * @param num  0-声音加震动加闪灯  1-声音加闪灯  2-震动加闪灯   3-闪灯
     */
    public static void setDefaultPushNotification(int num, Context context){
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        //Notification.FLAG_AUTO_CANCEL 点击通知栏时自动取消消息
        //Notification.FLAG_SHOW_LIGHTS 通知闪灯
        builder.notificationFlags=17;//自动取消并显示闪灯
        //Notification.DEFAULT_SOUND 向通知添加声音。
        //Notification.DEFAULT_VIBRATE 向通知添加震动。
        //Notification.DEFAULT_LIGHTS 向通知添加设备灯（LED）。
        switch (num){
            case 0:
                builder.notificationDefaults= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
                break;
            case 1:
                builder.notificationDefaults= Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
                break;
            case 2:
                builder.notificationDefaults= Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
                break;
            case 3:
                builder.notificationDefaults= Notification.DEFAULT_LIGHTS;
                break;
            // Any other num leaves notificationDefaults at the builder's own value while the flags
            // stay set.
            default:
                break;
        }
        // This replaces whatever default builder was registered before, so the last call wins.
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }
}
