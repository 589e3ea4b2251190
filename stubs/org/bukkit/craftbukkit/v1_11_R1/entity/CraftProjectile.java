// Stand-in for CraftBukkit's arrows, fireballs and potions.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import org.bukkit.Location;
import org.bukkit.entity.*;

public class CraftProjectile extends CraftEntity implements Projectile {
    private final Object shooter;

    public CraftProjectile(EntityType type, Location location, Object shooter){
        super(type, location);
        this.shooter = shooter;
    }

    /**
     * Returns any object, where Bukkit's gives a ProjectileSource.
     */
    public Object getShooter(){ return shooter; }
}
