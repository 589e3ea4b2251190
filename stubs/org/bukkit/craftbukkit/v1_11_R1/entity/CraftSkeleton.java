// Stand-in for CraftBukkit's skeleton.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import org.bukkit.Location;
import org.bukkit.entity.*;

public class CraftSkeleton extends CraftLivingEntity implements Skeleton {
    public CraftSkeleton(Location location){ super(EntityType.SKELETON, location); }
    public SkeletonType getSkeletonType(){ return SkeletonType.NORMAL; }
}
