// Stand-in for the server's start: the plug-in, a player, a skeleton and a witch; events, ticks.
package org.bukkit.craftbukkit;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import com.mojang.ProfileServer;
import net.minecraft.server.v1_11_R1.Packet;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.*;
import org.bukkit.craftbukkit.v1_11_R1.entity.*;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main {
    public final CraftServer server = new CraftServer();
    public final CraftWorld world = new CraftWorld("world");
    public final CraftPlayer player;
    public final CraftSkeleton skeleton = new CraftSkeleton(new Location(world, 5, 64, 0));
    public final CraftLivingEntity witch = new CraftLivingEntity(EntityType.WITCH, new Location(world, 0, 64, -4));

    public Main(String profileURL) throws Exception {
        File dataFolder = new File("target/server/plugins/BetterMobAI");
        String config = new Scanner(Main.class.getResourceAsStream("/config.yml"), "UTF-8").useDelimiter("\\A").next();
        dataFolder.mkdirs();
        // Points every https address in the bundled config at the local profile server. A real
        // server copies a plug-in's config unchanged.
        Files.write(new File(dataFolder, "config.yml").toPath(), config.replaceAll("https://[a-z.]+", profileURL).getBytes("UTF-8"));
        JavaPlugin.enable(server, dataFolder);
        player = server.join(new Location(world, 0, 64, 0));
    }

    /**
     * Runs a fixed demonstration and prints the results, instead of starting a server as
     * CraftBukkit's Main does.
     */
    public static void main(String[] args) throws Exception {
        ProfileServer profiles = new ProfileServer("Herobrine");
        Main main = new Main(profiles.url());
        profiles.server.stop(0);
        List<Packet> sent = main.player.getHandle().playerConnection.sent;
        ProjectileLaunchEvent launch = new ProjectileLaunchEvent(new CraftProjectile(EntityType.ARROW, main.skeleton.getLocation(), main.skeleton));
        main.server.callEvent(launch);
        for(int moves = 0; moves < 1000000 && sent.isEmpty(); moves++){
            main.server.callEvent(new PlayerMoveEvent(main.player, main.player.getLocation(), main.player.getLocation().add(0.3, 0, 0.4)));
        }
        for(int tick = 0; tick <= 60; tick++){
            main.server.tick();
        }
        System.out.println("Arrow cancelled: " + launch.isCancelled() + "\nSkeleton's velocity: " + main.skeleton.getVelocity() + "\nWitch's velocity: " + main.witch.getVelocity());
        for(Packet packet : sent){
            System.out.println("Packet: " + packet.getClass().getSimpleName());
        }
        System.out.println("Player's health: " + main.player.getHealth() + "\nSounds heard: " + main.player.sounds);
    }
}
