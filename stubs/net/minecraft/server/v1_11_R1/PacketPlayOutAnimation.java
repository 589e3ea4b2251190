// Stand-in for the server's PacketPlayOutAnimation.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutAnimation implements Packet {
    private int a, b;
}
