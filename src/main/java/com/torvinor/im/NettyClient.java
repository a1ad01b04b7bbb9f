/*
 * Process-wide Netty TCP client for the IM connection. getInstance builds one client whose
 * bootstrap installs NettyClientHandler on each channel. setHost must run before connect. A failed
 * connect is retried via IMService every 3 seconds until close() clears flag. sendBufSync writes
 * through the current channelFuture, which initChannel and the connect listener both set. close
 * tears down channel and event loop group and drops the singleton, so a later getInstance starts
 * from a fresh bootstrap.
 */
package com.torvinor.im;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoop;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.concurrent.TimeUnit;

/**
 * netty client
 */
public class NettyClient {
    private static NettyClient nettyClient;
    private EventLoopGroup group = null;
    private Bootstrap bootstrap = null;
    private ChannelFuture channelFuture = null;

    private String HOST;
    private int PORT;
    /**
     * Cleared only by close(); the retry task checks it so a closed client stops reconnecting.
     */
    private boolean flag=true;

    private NettyClient() {
        init();
    }

    /**
     * Calls close() on the instance again; on that nested call channelFuture and group are already
     * null, so it only resets state and flag before the reference is cleared.
     */
    private static void closeClient() {
        nettyClient.close();
        nettyClient = null;
    }

    public static synchronized NettyClient getInstance() {
        if (nettyClient == null) {
            nettyClient = new NettyClient();
        }
        return nettyClient;
    }

    /**
     * Runs once per instance, from the constructor; the state is reset before any connect attempt.
     */
    private void init() {
        IMService.getInstance().setConnectState(IMService.ConnectState.STATE_UNCONNECTED);
        bootstrap = new Bootstrap();
        group = new NioEventLoopGroup();
        bootstrap.group(group);
        bootstrap.channel(NioSocketChannel.class);
        bootstrap.option(ChannelOption.TCP_NODELAY, true);
        bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        bootstrap.handler(new ChannelInitializer<SocketChannel>() {
            @Override
            protected void initChannel(SocketChannel ch) throws Exception {
                // Set before channelActive, whose AUTH goes through sendBufSync(); the connect listener
                // may run only after it.
                channelFuture = ch.newSucceededFuture();
                ch.pipeline().addLast("clientHandler", new NettyClientHandler());
            }
        });
    }

    public void close() {
        if (channelFuture != null) {
            // closeFuture() only returns a future; close() below is what shuts the channel.
            channelFuture.channel().closeFuture();
            channelFuture.channel().close();
            channelFuture = null;
        }
        if (group != null) {
            // Clearing group first means the nested close() from closeClient skips this block and
            // does not recurse further.
            group.shutdownGracefully();
            group = null;
            closeClient();
            bootstrap = null;
        }
        IMService.getInstance().setConnectState(IMService.ConnectState.STATE_UNCONNECTED);
        flag=false;
    }

    /**
     * HOST and PORT must be set with setHost first; the result arrives asynchronously in listener.
     */
    public void connect() {
        bootstrap.connect(HOST, PORT).addListener(listener);
    }

    // On failure, retry the connection after 3 seconds unless the client was closed
    private ChannelFutureListener listener = future -> {
        if (!future.isSuccess()){
            IMService.getInstance().setConnectState(IMService.ConnectState.STATE_UNCONNECTED);
            // The retry is scheduled on the failed channel's event loop and goes through
            // IMService.connect rather than calling connect here directly.
            final EventLoop eventLoop = future.channel().eventLoop();
            eventLoop.schedule(() -> {
                if (flag){
                    IMService.getInstance().connect();
                }
            }, 3, TimeUnit.SECONDS);
        }else {
            // channelFuture is set when the channel is made (initChannel) and again here;
            // IMService sends only once the channel is active.
            channelFuture=future;
        }


    };

    /**
     * True means the write was handed to Netty, not that it reached the server; writeAndFlush
     * completes asynchronously, so later write failures are not reported here.
     */
    public boolean sendBufSync(ByteBuf buffer) {
        if(channelFuture!=null&&null!=buffer){
            try {
                channelFuture.channel().writeAndFlush(buffer);
                return true;
            }catch (Exception e){
                e.toString();
                return false;
            }
        }
        return false;
    }

    /**
     * Values are read on each connect call, so changing them affects the next attempt or retry.
     */
    public void setHost(String host,int port){
        HOST=host;
        PORT=port;

    }
}
