// Stand-in for the server's NetworkManager: an embedded netty channel.
package net.minecraft.server.v1_11_R1;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;

public class NetworkManager extends ChannelInboundHandlerAdapter {
    /**
     * An embedded channel, not one opened by a client.
     */
    public final Channel channel = new EmbeddedChannel();

    public NetworkManager(){ channel.pipeline().addLast("packet_handler", this); }
}
