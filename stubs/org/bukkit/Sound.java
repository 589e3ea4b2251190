// Stand-in for Bukkit's Sound.
package org.bukkit;

public enum Sound { ENTITY_BLAZE_AMBIENT, ENTITY_ENDERMEN_TELEPORT, ENTITY_PLAYER_DEATH }
