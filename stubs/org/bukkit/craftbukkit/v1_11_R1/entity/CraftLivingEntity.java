// Stand-in for CraftBukkit's living entity.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.entity.*;
import org.bukkit.potion.*;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    private double health = 20;
    public final List<PotionEffect> effects = new ArrayList<>();

    public CraftLivingEntity(EntityType type, Location location){ super(type, location); }
    public Collection<PotionEffect> getActivePotionEffects(){ return effects; }
    public double getHealth(){ return health; }
    /**
     * Subtracts straight from health, with no armor, event or invulnerability time as in
     * CraftBukkit.
     */
    public void damage(double amount){ health = Math.max(0, health - amount); }
    public boolean isDead(){ return health <= 0; }
    public boolean hasPotionEffect(PotionEffectType type){ return effects.stream().anyMatch(effect -> effect.getType() == type); }
}
