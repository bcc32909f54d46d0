// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Entity.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
    int getEntityId();

    UUID getUniqueId();

    EntityType getType();

    String getName();

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    List<Entity> getNearbyEntities(double x, double y, double z);

    Vector getVelocity();

    void setVelocity(Vector velocity);

    boolean isDead();

    boolean isValid();

    void remove();

    String getCustomName();

    void setCustomName(String name);

    boolean isCustomNameVisible();

    void setCustomNameVisible(boolean flag);

    boolean hasMetadata(String key);
}
