/*
 * On each join, puts a netty handler named BetterMobAI just ahead of the player's packet_handler,
 * so it sees every incoming packet first. An attack packet has its target id read from its private
 * field a. If that id names a current BetterHerobrine, a sync task calls handleDamage with the
 * attacking player. Every packet, matched or not, then goes on down the pipeline unchanged.
 */
package me.dalsario.BetterMobAI.Events;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import me.dalsario.BetterMobAI.API.Reflection;
import me.dalsario.BetterMobAI.MobAI;
import me.dalsario.BetterMobAI.Mobs.Entity.BetterHerobrine;

import net.minecraft.server.v1_11_R1.PacketPlayInUseEntity;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Listener that hands a player's hits on a Herobrine, who exists only as packets, to handleDamage.
 */
public class PlayerJoin implements Listener, Reflection {
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event){
        final Player player = event.getPlayer();
        ((CraftPlayer) player).getHandle().playerConnection.networkManager.channel.pipeline().addBefore("packet_handler", "BetterMobAI", new ChannelInboundHandlerAdapter() {
            @Override
            public void channelRead(ChannelHandlerContext context, Object packet) throws Exception {
                if(packet instanceof PacketPlayInUseEntity && ((PacketPlayInUseEntity) packet).a() == PacketPlayInUseEntity.EnumEntityUseAction.ATTACK){
                    // getValue returns the boxed id. An id that belongs to no current Herobrine
                    // gives null, and the packet simply passes on.
                    final BetterHerobrine herobrine = BetterHerobrine.currentHerobrines.get(getValue(packet, "a"));
                    if(herobrine != null){
                        // Packets arrive on netty's thread; the damage is dealt on the server's.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(MobAI.getInstance(), new Runnable() {
                            @Override
                            public void run() {
                                herobrine.handleDamage(player);
                            }
                        });
                    }
                }
                // Forwarding keeps the server handling every packet, this attack included; without
                // this call, all of the player's incoming packets would be swallowed.
                super.channelRead(context, packet);
            }
        });
    }

}
