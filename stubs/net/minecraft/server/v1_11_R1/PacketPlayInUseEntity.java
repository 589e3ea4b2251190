// Stand-in for the server's PacketPlayInUseEntity.
package net.minecraft.server.v1_11_R1;

public class PacketPlayInUseEntity implements Packet {
    /**
     * Lacks the server's INTERACT and INTERACT_AT.
     */
    public enum EnumEntityUseAction { ATTACK }

    private final int a;
    private final EnumEntityUseAction action;

    public PacketPlayInUseEntity(int a, EnumEntityUseAction action){
        this.a = a;
        this.action = action;
    }

    public EnumEntityUseAction a(){ return action; }
}
