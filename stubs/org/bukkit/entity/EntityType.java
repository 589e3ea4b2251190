// Stand-in for Bukkit's EntityType.
package org.bukkit.entity;

/**
 * Bukkit's enum has many more constants.
 */
public enum EntityType { PLAYER, SKELETON, WITCH, GHAST, ARROW, SPLASH_POTION, FIREBALL, SNOWBALL }
