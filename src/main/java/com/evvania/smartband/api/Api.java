/*
 * Holds the storage keys, the DES key and the image URL prefix, and lets the system property
 * smartband.host override the server host for requests.
 */
package com.evvania.smartband.api;

import okhttp3.HttpUrl;

public class Api {
    public static final String LOGININFOKEY = "logininfo";// 登录信息
    public static final String DEVICEID = "deviceid";// 绑定的设备id
    public static final String DESKEY = "smartbnd";// DES密钥（8位）
    /**
     * This is built once, when the class loads, so setting smartband.host after that does not
     * change it.
     */
    public static final String IMGHEAD = "http://" + host("203.0.113.10") + ":8080/wristband/";// 图片地址前缀

    /**
     * 服务器地址：设置了系统属性 smartband.host 时用它，否则用 defaultHost
     */
    public static String host(String defaultHost) {
        return System.getProperty("smartband.host", defaultHost);
    }

    /**
     * 把 url 的主机换成 smartband.host（端口和路径不变）；没有设置时原样返回
     */
    public static String url(String url) {
        String host = System.getProperty("smartband.host");
        if (host == null) {
            return url;
        }
        return HttpUrl.get(url).newBuilder().host(host).build().toString();
    }
}
