/*
 * Holds the custom mob types, each with a display name, the Bukkit entity type to spawn, a max
 * health, the damage it deals and a true-damage flag. SEntity spawns the entity type, sets its max
 * health from here and builds the name tag from the display name. onDamage and onAttack are empty
 * hooks; onDamage also gets a mutable AtomicDouble for the damage. delay runs a task later on the
 * main plugin.
 */
package gk.skyblock.entity;

import com.google.common.util.concurrent.AtomicDouble;

import gk.skyblock.Main;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The custom mobs: the three slayer bosses and two plain mobs. Each type is its own statistics
 * and function (no special behaviour in the hooks).
 */
public enum SEntityType {
    /**
     * Arguments in order are display name, spawned entity, max health, damage and true damage, so
     * Revenant Horror is a zombie with 50000 health dealing 600 true damage.
     */
    TARANTULA_BROODFATHER("Tarantula Broodfather", EntityType.SPIDER, 30000, 400, false),
    REVENANT_HORROR("Revenant Horror", EntityType.ZOMBIE, 50000, 600, true),
    SVEN_PACKMASTER("Sven Packmaster", EntityType.WOLF, 40000, 500, true),
    ZEALOT("Zealot", EntityType.ENDERMAN, 13000, 1250, false),
    CRYPT_GHOUL("Crypt Ghoul", EntityType.ZOMBIE, 2000, 30, false);

    private final String name;
    private final EntityType type;
    private final double maxHealth, damage;
    private final boolean trueDamage;

    SEntityType(String name, EntityType type, double maxHealth, double damage, boolean trueDamage) {
        this.name = name;
        this.type = type;
        this.maxHealth = maxHealth;
        this.damage = damage;
        this.trueDamage = trueDamage;
    }

    public String getEntityName() {
        return name;
    }

    public EntityType getType() {
        return type;
    }

    public double getEntityMaxHealth() {
        return maxHealth;
    }

    public double getDamageDealt() {
        return damage;
    }

    public boolean dealsTrueDamage() {
        return trueDamage;
    }

    public void onDamage(SEntity entity, Entity damager, EntityDamageByEntityEvent e, AtomicDouble damage) {
    }

    public void onAttack(EntityDamageByEntityEvent e) {
    }

    /** The type by its constant's name, any case; null when unknown. */
    public static SEntityType getEntityType(String name) {
        for (SEntityType t : values()) {
            // Compares the constant name, not the display name: "revenant_horror" finds
            // REVENANT_HORROR, but "Revenant Horror" returns null because of the space.
            if (t.name().equalsIgnoreCase(name)) return t;
        }
        return null;
    }

    /**
     * Runs r once on the server thread after the given ticks, 20 to a second on a standard server;
     * Main.getMain() must return the enabled plugin.
     */
    public static void delay(Runnable r, long ticks) {
        new BukkitRunnable() {
            public void run() {
                r.run();
            }
        }.runTaskLater(Main.getMain(), ticks);
    }
}
