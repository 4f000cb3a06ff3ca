/*
 * Runs a sticky background service that links app broadcasts to a TCP connection. On creation it
 * registers a receiver for ACTION_GET broadcasts and starts a NettyTcpClient, and it writes any
 * "content" extra it receives to the server. Each server message goes back out as an ACTION_SEND
 * broadcast with the text under "content". Write-idle events send a heartbeat frame that carries
 * the logged-in device id.
 */
package com.evvania.smartband.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.evvania.smartband.model.LoginModel;
import com.evvania.smartband.utils.MySingleCase;
import com.lzy.okgo.utils.OkLogger;

import io.netty.channel.ChannelHandlerContext;

public class EnclosureService extends Service {
    private ServiceBroadcastReceiver broadcastReceiver;
    public static final String ACTION_GET="com.evvania.smartband.service.get";
    public static final String ACTION_SEND="com.evvania.smartband.service.send";
    private Intent intent;
    private NettyTcpClient client;

    @Override
    public void onCreate() {
        super.onCreate();
        // This single Intent is reused for every outgoing broadcast, and each message overwrites
        // its content extra before sending.
        intent = new Intent(ACTION_SEND);
        //实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_GET);
        broadcastReceiver = new ServiceBroadcastReceiver();
        //注册广播
        registerReceiver(broadcastReceiver, intentFilter);
        // connect() returns before the socket is open, and until the connect future succeeds,
        // sends are ignored by the client's null-channel check.
        client = new NettyTcpClient();
        client.setListener(new ClientListener());
        client.connect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销广播
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and opens a new connection.
        return Service.START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 把服务器推送的内容广播出去，写空闲时发送心跳
     */
    private class ClientListener implements NettyClientListener<String> {
        @Override
        public void onMessageResponseClient(String msgContent, int index) {
            intent.putExtra("content", msgContent);
            sendBroadcast(intent);
        }

        @Override
        public void onClientStatusConnectChanged(ChannelHandlerContext ctx, int statusCode, int index) {
            OkLogger.e("---------连接状态：" + (statusCode == STATUS_CONNECT_SUCCESS ? "连接成功" : "连接断开"));
        }

        @Override
        public void onHeartbeatContent(ChannelHandlerContext ctx) {
            // Without saved login data no frame is written, so that idle event passes with no
            // heartbeat.
            LoginModel.LoginData data = MySingleCase.getLoginInfoBefor(EnclosureService.this);
            if (data != null) {
                ctx.writeAndFlush("[PL*" + data.device_id + "*0002*LK]");
            }
        }
    }

    /**
     * 接收广播
     */
    private class ServiceBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intentReceiver) {
            // The message is forwarded only after onCreate has created the client.
            if (client!=null){
                String content = intentReceiver.getStringExtra("content");
                client.sendMsgToServer(content);
            }
        }
    }
}
