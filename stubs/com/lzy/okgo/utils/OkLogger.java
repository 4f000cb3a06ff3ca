/* Stand-in for the unavailable OkGo library: a small working replacement with only the members this app calls. */
package com.lzy.okgo.utils;

import android.util.Log;

/** Log helper; the one-argument forms use the tag "OkGo". */
public class OkLogger {

    private static final String TAG = "OkGo";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
