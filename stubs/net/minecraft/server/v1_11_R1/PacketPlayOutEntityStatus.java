// Stand-in for the server's PacketPlayOutEntityStatus.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutEntityStatus implements Packet {
    private int a;
    private byte b;
}
