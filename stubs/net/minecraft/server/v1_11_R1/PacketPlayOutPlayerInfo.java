// Stand-in for the server's PacketPlayOutPlayerInfo.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutPlayerInfo implements Packet {
    public enum EnumPlayerInfoAction { ADD_PLAYER, REMOVE_PLAYER }

    public final EnumPlayerInfoAction a;

    /**
     * Drops the players, which the server's packet lists.
     */
    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction a, EntityPlayer... players){ this.a = a; }
}
