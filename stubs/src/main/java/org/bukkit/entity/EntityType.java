// Stand-in for Bukkit 1.8.8's org.bukkit.entity.EntityType; the undead names past 1.8 are there for XSeries.
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM, ARROW, ARMOR_STAND, CREEPER, SKELETON, SPIDER, GIANT, ZOMBIE, SLIME, ENDERMAN, CAVE_SPIDER, SILVERFISH,
    MAGMA_CUBE, ENDER_DRAGON, WITHER, ENDERMITE, GUARDIAN, SQUID, WOLF, PLAYER,
    SKELETON_HORSE, ZOMBIE_HORSE, ZOMBIE_VILLAGER, WITHER_SKELETON;

    public boolean isAlive() {
        return ordinal() > ARMOR_STAND.ordinal();
    }
}
