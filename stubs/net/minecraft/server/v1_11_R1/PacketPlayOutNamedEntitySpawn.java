// Stand-in for the server's PacketPlayOutNamedEntitySpawn.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutNamedEntitySpawn implements Packet {
    public final int a;

    /**
     * Keeps only the id, not the position or angles.
     */
    public PacketPlayOutNamedEntitySpawn(EntityPlayer player){ a = player.getId(); }
}
