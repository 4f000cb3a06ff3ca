/*
 * Holds the TCP client's connection settings; the host can be overridden by the smartband.host
 * system property, and HEARTBEAT is in seconds.
 */
package com.evvania.smartband.service;

public class Custom {
    public static final int SOCKET_ACTIVE_TIME = 30000;
    public static final int SOCKET_CONNECT_TIMEOUT = 15000;
    public static final String SERVER_HOST = System.getProperty("smartband.host", "203.0.113.10");// 服务器ip
    public static final int HEARTBEAT = 30;// 心跳包时间30s
    public static final int SERVER_PORT = 8889;// 服务器端口号

}
