/*
 * Sits last in the client pipeline and passes channel events to a NettyClientListener along with
 * the index given at construction. Channel activation reports STATUS_CONNECT_SUCCESS. Write-idle
 * events from the IdleStateHandler ask the listener to send a heartbeat. Each inbound message is
 * handed on after the superclass read handling has run. Exceptions report STATUS_CONNECT_ERROR and
 * close the channel.
 */
package com.evvania.smartband.service;

import com.lzy.okgo.utils.OkLogger;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.Date;

/***
 * 各种状态下的回调
 */
public class NettyClientHandler extends SimpleChannelInboundHandler<String> {
    private NettyClientListener listener;
    private int index;
    public NettyClientHandler(NettyClientListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }
    /**
     * 当客户端连接到服务端之后被调用
     * @param ctx
     * @throws Exception
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        OkLogger.e("------------连接成功");
        listener.onClientStatusConnectChanged(ctx,NettyClientListener.STATUS_CONNECT_SUCCESS,index);
    }

    @Override
    protected void messageReceived(ChannelHandlerContext channelHandlerContext, String s) throws Exception {
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        super.userEventTriggered(ctx, evt);
        OkLogger.e("------------循环触发时间："+new Date());
        if (evt instanceof IdleStateEvent){
            IdleStateEvent event = (IdleStateEvent) evt;
            // Only writer idleness can arrive, because the client configures the reader and
            // all-idle times as zero.
            if(event.state() == IdleState.WRITER_IDLE){
                listener.onHeartbeatContent(ctx);
            }
        }
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        super.channelRead(ctx, msg);
        listener.onMessageResponseClient(msg,index);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
        // STATUS_CONNECT_ERROR has the same value as STATUS_CONNECT_CLOSED, so a listener cannot
        // tell an error from a close.
        listener.onClientStatusConnectChanged(ctx,NettyClientListener.STATUS_CONNECT_ERROR,index);
        ctx.close();
    }
}
