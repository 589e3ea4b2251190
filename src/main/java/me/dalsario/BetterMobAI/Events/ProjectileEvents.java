package me.dalsario.BetterMobAI.Events;

import me.dalsario.BetterMobAI.MobAI;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;

/**
 * Cancels projectile launches whose type is listed in BetterMobs, but only in a configured world.
 * Projectiles shot by players are never cancelled.
 */
public class ProjectileEvents implements Listener {

    /**
     * MONITOR runs last, so this cancel overrides what lower-priority handlers set.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onProjectileLaunch(ProjectileLaunchEvent event) {
        org.bukkit.entity.Projectile entity = event.getEntity();
        boolean isBetterMob = false;
        for(String mob : MobAI.settings.configuration.getStringList("BetterMobs")){
            // The check compares against EntityType names such as "ARROW". BetterMobs must list
            // the projectile type for any branch below to run.
            if(mob.equals(entity.getType().toString())){
                isBetterMob = true;
                break;
            }
        }
        boolean inWorld = false;
        for(String worlds : MobAI.settings.configuration.getStringList("Worlds")){
            if(worlds.equals(entity.getLocation().getWorld().getName())){
                inWorld = true;
                break;
            }
        }
        if(inWorld && isBetterMob){
            if(entity.getType().equals(org.bukkit.entity.EntityType.SKELETON)){
                event.setCancelled(true);
            }
            else if(entity.getType().equals(org.bukkit.entity.EntityType.GHAST)){
                event.setCancelled(true);
            }
            else if(entity.getType().equals(org.bukkit.entity.EntityType.WITCH)){
                event.setCancelled(true);
            }
            else if(entity.getType().equals(org.bukkit.entity.EntityType.SPLASH_POTION)){
                // The shooter may be a non-living source such as a block. Those launches are left
                // untouched.
                if(((org.bukkit.entity.ThrownPotion) entity).getShooter() instanceof LivingEntity){
                    LivingEntity e = ((LivingEntity) ((ThrownPotion) entity).getShooter());
                    // A potion thrown by a player always goes through.
                    if(!e.getType().equals(org.bukkit.entity.EntityType.PLAYER)){
                        event.setCancelled(true);
                    }
                }

            }
            else if(entity.getType().equals(org.bukkit.entity.EntityType.ARROW)){
                if(((org.bukkit.entity.Arrow) entity).getShooter() instanceof LivingEntity){
                    LivingEntity e = ((LivingEntity) ((Arrow) entity).getShooter());
                    if(!e.getType().equals(org.bukkit.entity.EntityType.PLAYER)){
                        event.setCancelled(true);
                    }
                }

            }
            else if(entity.getType().equals(org.bukkit.entity.EntityType.FIREBALL)) {
                if(((org.bukkit.entity.Fireball) entity).getShooter() instanceof LivingEntity) {
                    LivingEntity e = ((LivingEntity) ((Fireball) entity).getShooter());
                    if (!e.getType().equals(org.bukkit.entity.EntityType.PLAYER)) {
                        // A fireball is cancelled only when a ghast shot it; fireballs from other
                        // mobs pass.
                        if(e.getType().equals(org.bukkit.entity.EntityType.GHAST)){
                            event.setCancelled(true);
                        }
                    }
                }
            }

        }
    }
}
