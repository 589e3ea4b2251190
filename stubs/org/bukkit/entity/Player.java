// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.ItemStack;

public interface Player extends LivingEntity {
    boolean isOnline();
    GameMode getGameMode();
    ItemStack getItemInHand();
    void playSound(Location location, Sound sound, float volume, float pitch);
}
