/*
 * Records uncaught exceptions as text files in the app's internal files directory. The constructor
 * captures whatever default handler is installed at that moment. On a crash, it logs the exception
 * and builds a report of device and app version details followed by the stack trace and every
 * nested cause. It writes the report to a file named by the current time, then delegates to the
 * captured handler so the platform's normal crash handling still runs.
 */
package com.evvania.smartband.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import com.evvania.smartband.MyApplication;
import com.lzy.okgo.utils.OkLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Replaces the default handler: writes the crash report, then hands the exception on to the
 * previous handler (kept in mDefaultHandler), or ends the process when there is none.
 */
public class UnCeHandler implements Thread.UncaughtExceptionHandler {
    //TAG,输出到Logcat时的TAG
    public static final String TAG = "MKS";

    /**
     * The handler installed when this object was created; after the report is saved, it receives
     * every exception.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private MyApplication application;

    /**
     * These are filled by getAppInfo at crash time, not at construction.
     */
    private String versionName;//版本名
    private int versionCode;//版本号

    public UnCeHandler(MyApplication application) {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.application = application;
    }


    @Override
    public void uncaughtException(Thread thread, final Throwable ex) {
        OkLogger.i("崩溃异常---------",ex.toString());
        saveCatchInfoToFile(ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // Kills the process directly; nothing is relaunched here.
            restart();
        }
    }

    /**
     * 结束当前进程
     */
    private void restart() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex
     * @return 保存的文件，失败时返回null
     */
    private File saveCatchInfoToFile(Throwable ex) {

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);

        // printStackTrace already includes the chained "Caused by" sections, so each cause then
        // appears again as its own full trace.
        Throwable cause = ex.getCause();
        // 循环着把所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();// 记得关闭
        // Refreshes versionName and versionCode; if that fails they keep their previous values,
        // which are null and 0 on the first crash.
        getAppInfo();
        String android_version = android.os.Build.VERSION.RELEASE;// 手机系统版本
        int android_sdk_int = android.os.Build.VERSION.SDK_INT;// 手机SDK版本
        String model = android.os.Build.MODEL; // 手机型号
        String manufacturer = android.os.Build.MANUFACTURER;// 手机厂商
        StringBuilder headLog = new StringBuilder();
        headLog.append("\n************* Crash Log Head ****************");
        headLog.append("\n*************Device Manufacturer(设备厂商): " + manufacturer);
        headLog.append("\n*************Device Model       (设备型号): " + model);
        headLog.append("\n*************Android Version    (系统版本): " + android_version);
        headLog.append("\n*************Android SDK        (SDK版本): " + android_sdk_int);
        headLog.append("\n*************App VersionName    (app版本): " + versionName);
        headLog.append("\n*************App VersionCode    (app次数): " + versionCode);
        headLog.append("\n************* Crash Log Head ****************\n\n");
        String result = headLog.toString() + sw.toString();

        // 保存文件
        try {
            // The pattern contains no colons or slashes, so it is a plain file name; two crashes
            // in the same second write the same name, and the later one overwrites the earlier.
            String time = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
            String fileName = time + ".txt";
            Context context = application.getApplicationContext();
            File file = new File(context.getFilesDir(), fileName);

            FileOutputStream fos = new FileOutputStream(file);
            try {
                // getBytes uses the platform default charset, which is UTF-8 on Android, for the
                // Chinese labels.
                fos.write(result.getBytes());
            } finally {
                fos.close();
            }
            OkLogger.i("创建file", "------------成功成功");
            return file;
        } catch (Exception e) {
        }
        // A write failure is ignored and null is returned; uncaughtException does not use the
        // return value.
        return null;
    }


    private void getAppInfo() {
        try {
            PackageManager pm = application.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(application.getPackageName(), 0);
            versionName = pi.versionName;//版本名
            versionCode = pi.versionCode;//版本号
        } catch (Exception e) {
        }
    }


    /**
     * 使用Toast提示程序出现异常
     *
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        Toast.makeText(application.getApplicationContext(), "很抱歉，程序出现异常,即将退出", Toast.LENGTH_SHORT).show();
        return true;
    }

}
