// Stand-in for CraftBukkit 1.8.8's CraftEntity: an entity of the world, found by its number on the console.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.util.Vector;

public class CraftEntity implements Entity {
    private static int lastId;
    private final int id = ++lastId;
    private final EntityType type;
    protected UUID uuid = UUID.randomUUID();
    protected Location location;
    private Vector velocity = new Vector();
    private String customName;
    private boolean customNameVisible;
    private boolean dead;
    public int ticksLived;

    public CraftEntity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
    }

    public int getEntityId() {
        return id;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public EntityType getType() {
        return type;
    }

    public String getName() {
        return customName != null ? customName : WordUtils.capitalizeFully(type.name().replace('_', ' '));
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Always succeeds here, unlike CraftBukkit, which refuses a dead entity or one carrying a
     * passenger.
     */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    /** Entities whose position lies within x, y and z of this one's, not counting this one. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<>();
        for (Entity e : getWorld().getEntities()) {
            Location l = e.getLocation();
            if (e != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
                    && Math.abs(l.getZ() - location.getZ()) <= z) near.add(e);
        }
        return near;
    }

    public Vector getVelocity() {
        return velocity.clone();
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    public boolean isDead() {
        return dead;
    }

    public boolean isValid() {
        return !dead;
    }

    public void remove() {
        dead = true;
        ((CraftWorld) getWorld()).removeEntity(this);
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String name) {
        customName = name;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean flag) {
        customNameVisible = flag;
    }

    /** Nothing here sets metadata (an NPC plug-in would). */
    public boolean hasMetadata(String key) {
        return false;
    }

    /** One tick of this entity's own motion. */
    public void tick() {
        ticksLived++;
    }

    @Override
    public String toString() {
        return "#" + id + " " + type + " \"" + getName() + "\" at " + location;
    }
}
