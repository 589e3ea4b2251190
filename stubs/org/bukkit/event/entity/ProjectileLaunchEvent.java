// Stand-in for Bukkit's ProjectileLaunchEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;

/**
 * Bukkit's extends EntitySpawnEvent and is Cancellable; this isn't.
 */
public class ProjectileLaunchEvent extends Event {
    private final Projectile entity;
    private boolean cancelled;

    public ProjectileLaunchEvent(Projectile entity){ this.entity = entity; }

    public Projectile getEntity(){ return entity; }
    public boolean isCancelled(){ return cancelled; }
    public void setCancelled(boolean cancelled){ this.cancelled = cancelled; }
}
