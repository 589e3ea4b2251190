/*
 * Plug-in entry point. onEnable stores the instance for getInstance, writes the default config.yml
 * if none exists, and keeps the loaded configuration in settings. It then loads Herobrine's skin
 * and registers the move, projectile and join listeners.
 */
package me.dalsario.BetterMobAI;

import me.dalsario.BetterMobAI.Events.PlayerJoin;
import me.dalsario.BetterMobAI.Events.PlayerMove;
import me.dalsario.BetterMobAI.Events.ProjectileEvents;
import me.dalsario.BetterMobAI.Mobs.Entity.BetterHerobrine;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in: loads config.yml and Herobrine's skin, then registers the listeners.
 */
public class MobAI extends JavaPlugin {
    private static MobAI instance;
    public static Settings settings = new Settings();
    /**
     * The skin property's name, value and signature. The tests expect textures plus the value and
     * signature served by the profile service.
     */
    public static String herobrineName, herobrineValue, herobrineSignature;

    public static MobAI getInstance(){
        return instance;
    }

    @Override
    public void onEnable(){
        instance = this;
        saveDefaultConfig();
        settings.configuration = getConfig();
        // The skin must be loaded before the first Herobrine is built.
        BetterHerobrine.loadHerobrineSkin();
        getServer().getPluginManager().registerEvents(new PlayerMove(), this);
        getServer().getPluginManager().registerEvents(new ProjectileEvents(), this);
        getServer().getPluginManager().registerEvents(new PlayerJoin(), this);
    }

}
