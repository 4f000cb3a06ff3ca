/*
 * Callback contract between the Netty handler and its owner: T is the inbound message type, index
 * identifies the connection, and status codes are the byte constants below.
 */
package com.evvania.smartband.service;

import io.netty.channel.ChannelHandlerContext;

public interface NettyClientListener<T> {
    /**
     * 断开或者异常
     */
    byte STATUS_CONNECT_CLOSED = 0;
    /**
     * 连接成功
     */
    byte STATUS_CONNECT_SUCCESS = 1;
    /**
     * 通道异常
     */
    byte STATUS_CONNECT_ERROR = STATUS_CONNECT_CLOSED;
    /**
     * 回复信息
     * @param msgContent
     */
    void onMessageResponseClient(T msgContent,int index);
    /**
     * 回调客户端连接状态
     * @param statusCode
     */
    void onClientStatusConnectChanged(ChannelHandlerContext ctx,int statusCode, int index);
    /**
     * 心跳结果
     * @param ctx
     */
    void onHeartbeatContent(ChannelHandlerContext ctx);
}
