/*
 * Keeps a static list of opened activities so they can all be closed at once, and installs a
 * default uncaught-exception handler when the application starts. addActStack drops activities
 * that are finishing before it appends, and finishAllActivity finishes the ones still running and
 * then empties the list.
 */
package com.evvania.smartband;

import android.app.Activity;
import android.app.Application;

import com.evvania.smartband.utils.UnCeHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 应用入口：保存打开的activity，安装崩溃日志处理
 */
public class MyApplication extends Application {

    //打开的activity
    private static List<Activity> activityStack = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        //崩溃时把日志写入文件
        Thread.setDefaultUncaughtExceptionHandler(new UnCeHandler(this));
    }

    /**
     * 记录打开的activity，已经结束的从列表中去掉
     */
    public static void addActStack(Activity activity) {
        // Removal has to go through the iterator, because calling activityStack.remove inside this
        // loop would throw ConcurrentModificationException.
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isFinishing()) {
                iterator.remove();
            }
        }
        activityStack.add(activity);
    }

    /**
     * 结束所有的activity
     */
    public static void finishAllActivity() {
        for (Activity activity : activityStack) {
            // Skipping activities that are already finishing avoids calling finish on them a
            // second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
