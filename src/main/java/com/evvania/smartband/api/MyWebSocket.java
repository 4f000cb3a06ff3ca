/*
 * Holds one lazily created WebSocket client whose incoming text is DES-decrypted and parsed into
 * BaseModelSocket. A parsed message with code 200 and quest "login" is answered with a JSON
 * DeviceUserId built from fixed values. The socket is stored only after the string handler is
 * installed, and clearWebSocket closes it and drops the shared instance so getInstance reconnects.
 */
package com.evvania.smartband.api;

import com.evvania.smartband.base.BaseModelSocket;
import com.evvania.smartband.utils.MySingleCase;
import com.evvania.smartband.utils.mykeyutil.DESUtils;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.lzy.okgo.utils.OkLogger;

public class MyWebSocket implements AsyncHttpClient.WebSocketConnectCallback {

    private WebSocket mWebSocket;
    private static MyWebSocket myWebSocket = null;

    private MyWebSocket() {
        // Asynchronous; the result arrives in onCompleted, with the second argument passed as the
        // protocol.
        AsyncHttpClient.getDefaultInstance().websocket("ws://192.168.137.229:7777/wristband/websocket", "7777", this);
    }

    public static MyWebSocket getInstance() {
        if (myWebSocket == null) {
            myWebSocket = new MyWebSocket();
        }
        return myWebSocket;
    }

    /**
     * Serialized by Gson as the login reply; its public fields become the JSON keys.
     */
    public class DeviceUserId {
        public String request;
        public String userid;
        public String deviceid;

        public DeviceUserId(String request, String userid, String deviceid) {
            this.request = request;
            this.userid = userid;
            this.deviceid = deviceid;
        }
    }

    /**
     * 创建链接
     */
    @Override
    public void onCompleted(Exception e, WebSocket webSocket) {
        if (e != null) {
            OkLogger.e("WebSocket-----------", "链接出错");
            return;
        }
        webSocket.setStringCallback(new WebSocket.StringCallback() {
            @Override
            public void onStringAvailable(String s) {
                BaseModelSocket baseModelSocket = jiemi(s, BaseModelSocket.class);
                // jiemi returns null when decryption or parsing fails, so the null check skips
                // such messages.
                if (baseModelSocket != null && baseModelSocket.code == 200) {
                    if (baseModelSocket.quest.equals("login")) {
                        // Null only before onCompleted assigns it or if clearWebSocket ran; the
                        // reply is then skipped.
                        if (mWebSocket != null) {
                            DeviceUserId deviceUserId = new DeviceUserId("login", "1", "353456789012345");
                            mWebSocket.send(MySingleCase.getGson().toJson(deviceUserId));
                        }
                    }
                }
            }
        });
        mWebSocket = webSocket;
        OkLogger.e("WebSocket-----------", "WebSocket链接成功");
    }

    public void clearWebSocket() {
        if (mWebSocket != null) {
            mWebSocket.close();
        }
        // Dropping the shared instance makes the next getInstance open a new connection.
        myWebSocket = null;
    }

    public void sendMsg() {
        if (mWebSocket != null) {
            mWebSocket.send("+++++++++++++++++++++++++++++++++");
        }
    }


    /**
     * 解密
     */
    private <T extends BaseModelSocket> T jiemi(String msg, Class<T> t) {
        // Any decryption or Gson error is caught and logged and null is returned, so callers test
        // for null instead of catching.
        try {
            String jiemi = DESUtils.decryptDES(msg, Api.DESKEY);
            OkLogger.i("socket解密------------", jiemi);
            return MySingleCase.getGson().fromJson(jiemi, t);
        } catch (Exception e) {
            OkLogger.e("socket解密------------", "解密或解析失败：" + e);
            return null;
        }

    }
}
