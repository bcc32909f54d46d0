// Stand-in for CraftBukkit 1.8.8's CraftLivingEntity, with the mob kinds that code tells apart.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    private double maxHealth;
    private double health;

    public CraftLivingEntity(EntityType type, Location location) {
        super(type, location);
        // Every other kind starts at 20 here, whereas a server gives each mob its own (a spider
        // 16, a wither 300).
        maxHealth = health = type == EntityType.ENDER_DRAGON ? 200 : type == EntityType.ENDERMAN ? 40 : 20;
    }

    public double getHealth() {
        return health;
    }

    /** Out of 0 to the max health throws, as on a server; 0 kills. */
    public void setHealth(double health) {
        if (health < 0 || health > maxHealth) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + "(" + health + ")");
        }
        this.health = health;
        if (health == 0 && !isDead()) die();
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(double health) {
        if (health <= 0) throw new IllegalArgumentException("Max health must be greater than 0");
        maxHealth = health;
        if (this.health > health) this.health = health;
    }

    public void damage(double amount) {
        apply(new EntityDamageEvent(this, EntityDamageEvent.DamageCause.CUSTOM, amount));
    }

    /** A hit by another entity, as the server deals one: the event first, then the health. */
    public void hurt(Entity damager, EntityDamageEvent.DamageCause cause, double amount) {
        apply(new EntityDamageByEntityEvent(damager, this, cause, amount));
    }

    private void apply(EntityDamageEvent event) {
        Bukkit.getPluginManager().callEvent(event);
        // Unlike a server, no armor, potion or invulnerability-tick reduction applies: the damage
        // set on the event is taken in full.
        if (!event.isCancelled() && !isDead()) setHealth(Math.max(0, health - event.getFinalDamage()));
    }

    protected void die() {
        Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this));
        remove();
    }

    @Override
    public String toString() {
        return super.toString() + ", health " + health + "/" + maxHealth;
    }

    public static class CraftEnderDragon extends CraftLivingEntity implements EnderDragon {
        public CraftEnderDragon(Location location) {
            super(EntityType.ENDER_DRAGON, location);
        }
    }

    public static class CraftEnderman extends CraftLivingEntity implements Enderman {
        public CraftEnderman(Location location) {
            super(EntityType.ENDERMAN, location);
        }
    }
}
