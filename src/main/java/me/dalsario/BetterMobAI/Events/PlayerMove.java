/*
 * Reacts to player movement in two independent ways. A long enough horizontal step in a listed
 * world, with HEROBRINE enabled, may spawn a BetterHerobrine above the player. It then starts a
 * repeating task that teleports the Herobrine beside the player and hurts them until it dies or
 * the player leaves or dies. For survival and adventure players, nearby unslowed normal skeletons
 * and witches are pulled toward them.
 */
package me.dalsario.BetterMobAI.Events;

import java.util.Random;

import me.dalsario.BetterMobAI.MobAI;
import me.dalsario.BetterMobAI.Mobs.Entity.BetterHerobrine;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftSkeleton;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class PlayerMove implements Listener {
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event){
        Player player = event.getPlayer();
        // Horizontal length of this one move, so jumping, falling or only turning never qualifies;
        // a step from (0,0) to (0.1,0.1) gives about 0.141 and fails the 0.2 test.
        double distance2D = Math.sqrt(Math.pow((event.getFrom().getX() - event.getTo().getX()),2) + Math.pow((event.getFrom().getZ() - event.getTo().getZ()),2));
        if(distance2D > 0.2){
            final BetterHerobrine herobrine;
            boolean hasHerobrine = false;
            for(String mob : MobAI.settings.configuration.getStringList("BetterMobs")){
                if(mob.equals("HEROBRINE")){
                    hasHerobrine = true;
                    break;
                }
            }
            boolean inWorld = false;
            for(String world : MobAI.settings.configuration.getStringList("Worlds")){
                if(world.equals(player.getLocation().getWorld().getName())){
                    inWorld = true;
                    break;
                }
            }
            if(hasHerobrine && inWorld){
                // nextInt(100000) yields 0..99999, so the 10 winning values give a 10 in 100000
                // chance per qualifying move.
                if(new Random().nextInt(100000) < 10){
                    // Adding (highest block Y minus player Y) to the player's Y puts the spawn at
                    // the highest block of the player's column, at whatever height the player
                    // stands.
                    herobrine = new BetterHerobrine(event.getPlayer().getLocation().clone().add(0, event.getPlayer().getWorld().getHighestBlockYAt(event.getPlayer().getLocation()) - player.getLocation().getY(),0));
                    herobrine.spawn(event.getPlayer());
                    // The array lets the Runnable read its own task id, which exists only after
                    // scheduling returns; sync tasks run on a later tick, so the id is stored
                    // before the first run.
                    final int[] scheduler = new int[1];
                    // The period is 20 * TeleportationDelay ticks, so the setting is in seconds; 3
                    // gives a jump every 60 ticks.
                    scheduler[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(MobAI.getInstance(), new Runnable() {
                        @Override
                        public void run() {
                            Random random = new Random();
                            // handleDamage has already killed and unregistered a Herobrine whose
                            // health hit zero, so the task only stops.
                            if(herobrine.entityPlayer.getHealth() <= 0){
                                Bukkit.getScheduler().cancelTask(scheduler[0]);
                                return;
                            }
                            if(event.getPlayer().isOnline() && !event.getPlayer().isDead()){
                                // The X and Z offsets are nextInt(5)-2, spanning -2..2 blocks,
                                // while Y is the highest block of the player's own column, not of
                                // the offset column.
                                herobrine.teleport(event.getPlayer().getLocation().clone().add(random.nextInt(5) -2,event.getPlayer().getWorld().getHighestBlockYAt(event.getPlayer().getLocation()) - player.getLocation().getY(),random.nextInt(5) -2), event.getPlayer());
                                event.getPlayer().playSound(event.getPlayer().getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 1, 1);
                                herobrine.attack(event.getPlayer());
                            }
                            else{
                                herobrine.destroy(event.getPlayer());
                                Bukkit.getScheduler().cancelTask(scheduler[0]);
                            }
                        }
                    }, 0, 20 * MobAI.settings.configuration.getInt("Herobrine.TeleportationDelay"));
                }
            }
        }
        if(player.getGameMode().equals(GameMode.ADVENTURE) || player.getGameMode().equals(GameMode.SURVIVAL)){
            // Pull nearby skeletons and witches towards the player
            for(Entity entity : player.getNearbyEntities(10,10,10)){
                distance2D = Math.sqrt(Math.pow((player.getLocation().getX() - entity.getLocation().getX()),2) + Math.pow((player.getLocation().getZ() - entity.getLocation().getZ()),2));
                // The direction is player minus entity, so the vector points from the entity
                // toward the player.
                Vector vector = player.getLocation().subtract(entity.getLocation()).toVector().setY(-1);
                // The factor is 0.02*sqrt(|10-d|): d=6 gives 0.04, so a 6-block gap yields about
                // 0.24 sideways speed, and d=10 gives no pull. The search box is a cube, so d can
                // reach about 14.1, and the abs keeps the root defined there.
                vector = vector.multiply((0.02*Math.sqrt(Math.abs(10 - distance2D))));
                vector.setY(-9.81);
                if(entity.getType().equals(EntityType.SKELETON)){
                    if(((CraftSkeleton)entity).getSkeletonType() == Skeleton.SkeletonType.NORMAL && !((LivingEntity) entity).hasPotionEffect(PotionEffectType.SLOW)){
                        entity.setVelocity(vector);
                    }
                }
                else if(entity.getType().equals(EntityType.WITCH)){
                    if(!((LivingEntity) entity).hasPotionEffect(PotionEffectType.SLOW)){
                        entity.setVelocity(vector);
                    }
                }
            }
        }

    }

}
