// Stand-in for CraftBukkit's entity.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.entity.*;
import org.bukkit.util.Vector;

public class CraftEntity implements Entity {
    private final EntityType type;
    private final Location location;
    private Vector velocity = new Vector(0, 0, 0);
    public boolean onGround = true;

    public CraftEntity(EntityType type, Location location){
        this.type = type;
        this.location = location;
        ((CraftWorld) location.getWorld()).entities.add(this);
    }

    public EntityType getType(){ return type; }
    public Location getLocation(){ return location.clone(); }
    public World getWorld(){ return location.getWorld(); }
    public boolean isOnGround(){ return onGround; }
    /**
     * Returns the stored vector itself, not a new copy as CraftBukkit does.
     */
    public Vector getVelocity(){ return velocity; }
    public void setVelocity(Vector velocity){ this.velocity = velocity; }

    /**
     * Compares positions only, where CraftBukkit grows the entity's bounding box.
     */
    public List<Entity> getNearbyEntities(double x, double y, double z){
        List<Entity> nearby = new ArrayList<>();
        for(Entity entity : ((CraftWorld) getWorld()).entities){
            Location other = entity.getLocation();
            if(entity != this && Math.abs(other.getX() - location.getX()) <= x && Math.abs(other.getY() - location.getY()) <= y && Math.abs(other.getZ() - location.getZ()) <= z){
                nearby.add(entity);
            }
        }
        return nearby;
    }
}
