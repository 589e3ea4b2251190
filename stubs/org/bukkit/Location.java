// Stand-in for Bukkit's Location: a point in a world.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z){
        this.world = world;
        add(x, y, z);
    }

    public World getWorld(){ return world; }
    public double getX(){ return x; }
    public double getY(){ return y; }
    public double getZ(){ return z; }
    public Location clone(){ return new Location(world, x, y, z); }
    public Vector toVector(){ return new Vector(x, y, z); }
    /**
     * Skips Bukkit's check that both locations share a world.
     */
    public Location subtract(Location location){ return add(-location.x, -location.y, -location.z); }

    public Location add(double x, double y, double z){
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }
}
