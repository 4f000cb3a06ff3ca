/*
 * Keeps one lazily created TCP connection through the AndroidAsync default server and sends JSON
 * command strings over it. getInstance builds the instance, and its constructor only starts an
 * asynchronous connect. onConnectCompleted installs the data, close, end and writable callbacks
 * and only then stores the socket, so until then every send method logs and drops its message.
 * When the connection closes, the close callback clears both the socket field and the shared
 * instance, so the next getInstance opens a new connection; clearSendSocketData does the same on
 * demand.
 */
package com.evvania.smartband.api;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.AsyncSocket;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.Util;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.ConnectCallback;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.callback.WritableCallback;
import com.lzy.okgo.utils.OkLogger;

public class MySocket implements ConnectCallback {

    /**
     * Null until the connect succeeds and again after the connection closes; each send method
     * checks it before writing.
     */
    private AsyncSocket socket;
    /**
     * Shared instance handed out by getInstance; set back to null by the close callback or
     * clearSendSocketData so the next call reconnects.
     */
    private static MySocket sendSocketData = null;

    private MySocket() {
        // The connect returns at once and its result arrives later in onConnectCompleted, so a new
        // instance exists before its socket can be used.
        AsyncServer.getDefault().connectSocket("192.168.137.86", 8888, this);
    }

    public static MySocket getInstance() {
        // A new instance, and so a new connection attempt, is made only when none is held or the
        // previous one was cleared.
        if (sendSocketData == null) {
            sendSocketData = new MySocket();
        }
        return sendSocketData;
    }

    /**
     * 建立连接
     */
    @Override
    public void onConnectCompleted(Exception e, AsyncSocket socket) {
        // On failure the socket field stays null while the shared instance is kept, so later
        // getInstance calls return this instance and its sends are only logged; nothing here
        // retries.
        if (e != null) {
            OkLogger.e("Socket-----------", "链接出错");
            return;
        }
        socket.setDataCallback(new DataCallback() {
            @Override
            public void onDataAvailable(DataEmitter dataEmitter, ByteBufferList byteBufferList) {
                // Incoming bytes are only logged, decoded with the platform default charset;
                // nothing else reads them.
                OkLogger.e("Socket-----------", "接收到" + new String(byteBufferList.getAllByteArray()));
            }
        });
        socket.setClosedCallback(new CompletedCallback() {
            @Override
            public void onCompleted(Exception e) {
                // 连接已断开：不再向它发送，下次 getInstance 重新连接
                MySocket.this.socket = null;
                // The shared instance is cleared only if it is still this one, so a late close of
                // an old connection cannot drop a newer instance made after clearSendSocketData.
                if (sendSocketData == MySocket.this) {
                    sendSocketData = null;
                }
                if (e != null) {
                    OkLogger.e("Socket-----------", "setClosedCallback出错");
                    return;
                }
                OkLogger.e("Socket-----------", "setClosedCallback");
            }
        });
        socket.setEndCallback(new CompletedCallback() {
            @Override
            public void onCompleted(Exception e) {
                if (e != null) {
                    OkLogger.e("Socket-----------", "setEndCallback出错");
                    return;
                }
                OkLogger.e("Socket-----------", "setEndCallback");
            }
        });
        socket.setWriteableCallback(new WritableCallback() {
            @Override
            public void onWriteable() {
                OkLogger.e("Socket-----------", "onWriteable");
            }
        });
        // Stored after every callback is in place, so no send can reach a socket whose handlers
        // are still unset.
        this.socket = socket;
        OkLogger.e("Socket-----------", "socket链接成功");
    }

    /**
     * 下发指令
     */
    public void SendOrder(String terminalid, String code, String cmdid, String data) {
        if (socket != null) {
            // The JSON is built by concatenation, so each argument appears verbatim between
            // quotes; for example terminalid "T1" and code "C" give
            // ..."terminalid":"T1","code":"C",...
            String order = "{\"header\":{\"cmd\":\"1004\"},\"body\":{\"terminalid\":\"" + terminalid + "\",\"code\":\"" + code + "\",\"cmdid\":\"" + cmdid + "\",\"cmdpass\":\"\",\"data\":\"" + data + "\"}}";
            // writeAll writes every byte asynchronously and calls back once, with a non-null
            // exception if the write fails.
            Util.writeAll(socket, order.getBytes(), new CompletedCallback() {
                @Override
                public void onCompleted(Exception e) {
                    if (e != null) {
                        OkLogger.e("Socket--------------", "writeAll出错");
                        return;
                    }
                    OkLogger.e("Socket-----------------", "发送了：" + order);
                }
            });
        } else {
            OkLogger.e("socket==null-------------");
        }
    }

    /**
     * 登录指令
     */
    public void SendLoginOrder() {
        if (socket == null) {
            OkLogger.e("socket==null-----------");
            return;
        }
        // Fixed message with no arguments; it differs from the logout and heartbeat messages only
        // in its header cmd value and body fields.
        String order = "{\"header\":{\"cmd\":\"1000\"},\"body\":{\"name\":\"\",\"pass\":\"\",\"ver\":\"4.6936\",\"type\":\"json_common\",\"mode\":\"\"}}";
        Util.writeAll(socket, order.getBytes(), new CompletedCallback() {
            @Override
            public void onCompleted(Exception e) {
                if (e != null) {
                    OkLogger.e("Socket", "writeAll出错");
                    return;
                }
                OkLogger.e("Socket", "发送了：" + order);
            }
        });
    }

    /**
     * 登出指令
     */
    public void SendLogoutOrder() {
        if (socket == null) {
            OkLogger.e("socket==null----------");
            return;
        }
        String order = "{\"header\":{\"cmd\":\"1001\"},\"body\":{\"data\":\"\"}}";
        Util.writeAll(socket, order.getBytes(), new CompletedCallback() {
            @Override
            public void onCompleted(Exception e) {
                if (e != null) {
                    OkLogger.e("SendSocket------------", "writeAll出错");
                    return;
                }
                OkLogger.d("SendSocket------------", "发送了：" + order);
            }
        });
    }

    /**
     * 心跳包
     */
    public void sendHeartbeat() {
        if (socket == null) {
            OkLogger.e("socket==null------------");
            return;
        }
        // Sends one heartbeat per call; nothing in this class repeats it, so the caller must
        // schedule it.
        String order = "{\"header\":{\"cmd\":\"1002\"},\"body\":{\"result\":\"\"}}";
        Util.writeAll(socket, order.getBytes(), new CompletedCallback() {
            @Override
            public void onCompleted(Exception e) {
                if (e != null) {
                    OkLogger.d("SendSocket---------------", "writeAll出错");
                    return;
                }
                OkLogger.d("SendSocket-----------", "发送了：" + order);
            }
        });
    }

    /**
     * 清空连接
     */
    public void clearSendSocketData() {
        if (socket != null) {
            // Closing also fires the close callback, which clears the same fields.
            socket.close();
        }
        // Cleared here as well because a socket that never connected has no close callback to
        // clear it.
        sendSocketData = null;
    }

}
