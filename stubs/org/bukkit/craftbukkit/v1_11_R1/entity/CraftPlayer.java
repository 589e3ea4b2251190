// Stand-in for CraftBukkit's player.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import java.util.*;

import net.minecraft.server.v1_11_R1.*;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public class CraftPlayer extends CraftLivingEntity implements Player {
    private final EntityPlayer handle = new EntityPlayer(null, null, null, null);
    public GameMode gameMode = GameMode.SURVIVAL;
    public ItemStack itemInHand = new ItemStack(Material.AIR);
    public final List<Sound> sounds = new ArrayList<>();

    public CraftPlayer(Location location){
        super(EntityType.PLAYER, location);
        handle.playerConnection = new PlayerConnection();
    }

    public EntityPlayer getHandle(){ return handle; }
    public boolean isOnline(){ return Bukkit.getOnlinePlayers().contains(this); }
    public GameMode getGameMode(){ return gameMode; }
    public ItemStack getItemInHand(){ return itemInHand; }
    /**
     * Only records the sound; CraftBukkit's sends it to the client.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch){ sounds.add(sound); }
}
