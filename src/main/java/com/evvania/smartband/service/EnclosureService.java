package com.evvania.smartband.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class EnclosureService extends Service {
    private ServiceBroadcastReceiver broadcastReceiver;
    public static final String ACTION_GET="com.evvania.smartband.service.get";
    public static final String ACTION_SEND="com.evvania.smartband.service.send";
    private Intent intent;
    private NettyTcpClient client;

    @Override
    public void onCreate() {
        super.onCreate();
        // One outgoing intent is built once and reused for the service's lifetime.
        intent = new Intent(ACTION_SEND);
        //实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_GET);
        broadcastReceiver = new ServiceBroadcastReceiver();
        //注册广播
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销广播
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent.
        return Service.START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 接收广播
     */
    private class ServiceBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intentReceiver) {
            // Broadcasts are dropped silently while no client is set, and nothing in this class
            // assigns one.
            if (client!=null){
                // A missing "content" extra yields null, which is passed straight to the client.
                String content = intentReceiver.getStringExtra("content");
                client.sendMsgToServer(content);
            }
        }
    }
}
