// Stand-in for CraftBukkit's world: flat, its ground's top at y 64.
package org.bukkit.craftbukkit.v1_11_R1;

import java.util.*;

import net.minecraft.server.v1_11_R1.WorldServer;
import org.bukkit.*;
import org.bukkit.entity.Entity;

public class CraftWorld implements World {
    private final String name;
    private final WorldServer handle = new WorldServer();
    public final List<Entity> entities = new ArrayList<>();

    public CraftWorld(String name){ this.name = name; }
    public String getName(){ return name; }
    public WorldServer getHandle(){ return handle; }
    public int getHighestBlockYAt(Location location){ return 64; }
    /**
     * Plays nothing, where CraftBukkit's sends the sound to nearby players.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch){}
}
