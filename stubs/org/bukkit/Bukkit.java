// Stand-in for Bukkit's static access to the server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    /**
     * Replaces any earlier server, where Bukkit's throws on a second call.
     */
    public static void setServer(Server server){ Bukkit.server = server; }
    public static BukkitScheduler getScheduler(){ return server.getScheduler(); }
    public static Collection<? extends Player> getOnlinePlayers(){ return server.getOnlinePlayers(); }
}
