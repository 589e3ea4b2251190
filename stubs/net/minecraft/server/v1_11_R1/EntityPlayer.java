// Stand-in for the server's EntityPlayer.
package net.minecraft.server.v1_11_R1;

import com.mojang.authlib.GameProfile;
import org.bukkit.Location;

public class EntityPlayer {
    private static int entityCount;
    private final int id = ++entityCount;
    private float health = 20;
    public float yaw, pitch;
    public PlayerConnection playerConnection;

    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager manager){}
    public int getId(){ return id; }
    public float getHealth(){ return health; }
    public void setHealth(float health){ this.health = health; }
    /**
     * Does nothing, whereas the server's moves the entity.
     */
    public void teleportTo(Location location, boolean portal){}
}
