/*
 * Inbound handler for the IM channel that forwards events to IMService. Activation reports the
 * connection as up, each read copies the received bytes into an array for handleData, and an
 * exception closes the channel and reports a connection failure.
 */
package com.torvinor.im;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * Client
 */
public class NettyClientHandler extends ChannelInboundHandlerAdapter {
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // Runs once the TCP connection is open; the channelFuture needed by sendBufSync was
        // already set in initChannel.
        IMService.getInstance().onConnected();
        super.channelActive(ctx);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        ByteBuf result = (ByteBuf) msg;
        String msgString = "回复的消息：" + result.toString();
        // Copying exactly readableBytes advances the reader index, so the buffer's data is
        // consumed here.
        byte[] result_byte = new byte[result.readableBytes()];
        result.readBytes(result_byte);
        String result_str = new String(result_byte);
        String responseMsg = "client--收到响应：" + result_str;
        IMService.getInstance().handleData(result_byte);

        // Passes the message on down the pipeline, where Netty's tail handler releases it.
        super.channelRead(ctx, msg);
    }

    @Override
    public void channelRegistered(ChannelHandlerContext ctx) throws Exception {
        super.channelRegistered(ctx);
    }

    @Override
    public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
        super.channelUnregistered(ctx);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
        // Close first so the broken channel is gone before IMService reacts to the failure.
        ctx.close();
        IMService.getInstance().connectFail();
    }
}
