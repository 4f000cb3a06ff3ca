/*
 * Opens one TCP connection to Custom.SERVER_HOST on SERVER_PORT and sends text over it. The
 * pipeline does writer-idle detection, UTF-8 string encoding and decoding, and then hands events
 * to a NettyClientHandler bound to the listener. The connect is asynchronous, and the channel
 * field is set only when its future succeeds. setListener must come before connect, since
 * initChannel reads the listener when the channel is registered.
 */
package com.evvania.smartband.service;

import com.lzy.okgo.utils.OkLogger;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.CharsetUtil;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

public class NettyTcpClient {
    private NettyClientListener listener;
    private Channel channel;

    private void connectServer() {
        // Each call creates a new event loop group, so repeated connects each get their own
        // threads.
        NioEventLoopGroup group = new NioEventLoopGroup();
        new Bootstrap().group(group)
                .channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) throws Exception {
                        //读写空闲检测 读 写 检测 心跳间隔 time 检测时间单位
                        ch.pipeline().addLast("ping", new IdleStateHandler(0, Custom.HEARTBEAT, 0, TimeUnit.SECONDS));
                        //一般在某些情况下需要将数据转换成字符串进行传输 实际上传输都是字节 编解码器就充当字符串与字节的桥梁  后面的参数设置对此消息的编解码
                        ch.pipeline().addLast(new StringEncoder(CharsetUtil.UTF_8));
                        // Inbound bytes become UTF-8 Strings, which matches the String typing of
                        // the handler and of the service's listener.
                        ch.pipeline().addLast(new StringDecoder(CharsetUtil.UTF_8));

                        // The index is fixed at 0, so every callback from this client reports
                        // index 0.
                        ch.pipeline().addLast(new NettyClientHandler(listener,0));
                    }
                })
                .connect(Custom.SERVER_HOST,Custom.SERVER_PORT)//host port
                .addListener(new ChannelFutureListener() {
                    @Override
                    public void operationComplete(ChannelFuture future) throws Exception {
                        // On failure channel is not assigned, and sendMsgToServer does nothing
                        // while it is null.
                        if (future.isSuccess()){
                            OkLogger.e("---------连接成功");
                            channel = future.channel();
                        }else {
                            OkLogger.e("---------连接失败");
                        }
                    }
                });
    }

    public void setListener(NettyClientListener listener){
        this.listener = listener;
    }

    public void sendMsgToServer(String str){
        if (channel!=null){
            // The text is copied into a ByteBuf using the platform default charset, and a ByteBuf
            // passes the StringEncoder unchanged as raw bytes.
            ByteBuf byteBuf = Unpooled.copiedBuffer(str, Charset.defaultCharset());
            channel.writeAndFlush(byteBuf);
        }
    }

    public void connect(){
        connectServer();
    }
}
