// Stand-in for Bukkit's World.
package org.bukkit;

public interface World {
    String getName();
    int getHighestBlockYAt(Location location);
    void playSound(Location location, Sound sound, float volume, float pitch);
}
