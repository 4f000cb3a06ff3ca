/*
 * Reads and writes values in the single private preferences file, where the type of the value or
 * of the default decides which preference method is used.
 */
package com.evvania.smartband.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具，默认值的类型决定取值的方法
 */
public class AppSharePreferenceMgr {

    //保存的文件名
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        // Every call opens the same file in private mode, so all keys share one namespace.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，支持 String/Boolean，其它类型按 toString 保存
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Other types are stored as strings. For example, put(ctx, "n", 5) stores "5", which
            // reads back only with a String default.
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk asynchronously, but a get right after it already sees the new
        // value.
        editor.apply();
    }

    /**
     * 取数据，按默认值的类型取
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // A default of any other type, such as an Integer, returns null rather than the default.
        return null;
    }

    /**
     * 移除某个key的值
     */
    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
