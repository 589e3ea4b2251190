// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
    EntityType getType();
    Location getLocation();
    World getWorld();
    boolean isOnGround();
    List<Entity> getNearbyEntities(double x, double y, double z);
    void setVelocity(Vector velocity);
}
