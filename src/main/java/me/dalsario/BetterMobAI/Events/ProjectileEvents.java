/*
 * Cancels projectile launches in listed worlds when the projectile's own type is named in
 * BetterMobs, reading both config lists on every launch. Arrows and splash potions are stopped
 * when a non-player living entity fired them, and fireballs only when a ghast did. Projectiles
 * from players or from non-living sources go ahead.
 */
package me.dalsario.BetterMobAI.Events;

import me.dalsario.BetterMobAI.MobAI;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;

public class ProjectileEvents implements Listener {

    /**
     * MONITOR handlers run after those of every other priority, so this decision comes after other
     * plugins' launch handlers.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onProjectileLaunch(ProjectileLaunchEvent event) {
        Projectile entity = event.getEntity();
        boolean isBetterMob = false;
        for(String mob : MobAI.settings.configuration.getStringList("BetterMobs")){
            // Compares against the projectile's type name, such as ARROW or FIREBALL, not against
            // the shooter's type.
            if(mob.equals(entity.getType().toString())){
                isBetterMob = true;
                break;
            }
        }
        boolean inWorld = false;
        for(String world : MobAI.settings.configuration.getStringList("Worlds")){
            if(world.equals(entity.getLocation().getWorld().getName())){
                inWorld = true;
                break;
            }
        }
        if(inWorld && isBetterMob){
            if(entity.getType().equals(EntityType.SKELETON)){
                event.setCancelled(true);
            }
            else if(entity.getType().equals(EntityType.GHAST)){
                event.setCancelled(true);
            }
            else if(entity.getType().equals(EntityType.WITCH)){
                event.setCancelled(true);
            }
            else if(entity.getType().equals(EntityType.SPLASH_POTION)){
                // Sources that are not living entities, such as dispensers, fail this test, and
                // the launch goes ahead.
                if(entity.getShooter() instanceof LivingEntity){
                    LivingEntity shooter = (LivingEntity) entity.getShooter();
                    if(!shooter.getType().equals(EntityType.PLAYER)){
                        event.setCancelled(true);
                    }
                }

            }
            else if(entity.getType().equals(EntityType.ARROW)){
                if(entity.getShooter() instanceof LivingEntity){
                    LivingEntity shooter = (LivingEntity) entity.getShooter();
                    if(!shooter.getType().equals(EntityType.PLAYER)){
                        event.setCancelled(true);
                    }
                }

            }
            else if(entity.getType().equals(EntityType.FIREBALL)) {
                if(entity.getShooter() instanceof LivingEntity) {
                    LivingEntity shooter = (LivingEntity) entity.getShooter();
                    if (!shooter.getType().equals(EntityType.PLAYER)) {
                        // A fireball from any other non-player living shooter is left alone.
                        if(shooter.getType().equals(EntityType.GHAST)){
                            event.setCancelled(true);
                        }
                    }
                }
            }

        }
    }
}
