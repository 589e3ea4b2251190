// Stand-in for the server's PacketPlayOutEntityDestroy.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutEntityDestroy implements Packet {
    /**
     * Ignores the ids, which the server's packet keeps.
     */
    public PacketPlayOutEntityDestroy(int... ids){}
}
