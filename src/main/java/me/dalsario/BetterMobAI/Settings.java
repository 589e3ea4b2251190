/*
 * A mutable holder for the configuration, filled in by MobAI.onEnable.
 */
package me.dalsario.BetterMobAI;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Holds the loaded config.yml.
 */
public class Settings {
    public FileConfiguration configuration;
}
