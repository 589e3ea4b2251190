// Stand-in for the server's PlayerConnection: keeps the packets sent.
package net.minecraft.server.v1_11_R1;

import java.util.ArrayList;
import java.util.List;

public class PlayerConnection {
    public final NetworkManager networkManager = new NetworkManager();
    public final List<Packet> sent = new ArrayList<>();

    /**
     * Only records the packet; the server's sends it.
     */
    public void sendPacket(Packet packet){ sent.add(packet); }
}
