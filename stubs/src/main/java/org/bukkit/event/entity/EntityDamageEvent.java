// Stand-in for Bukkit 1.8.8's org.bukkit.event.entity.EntityDamageEvent. Only the BASE modifier is kept:
// setting another one throws UnsupportedOperationException, as Bukkit does for a modifier the hit has not.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private final DamageCause cause;
    private double damage;
    private boolean cancelled;

    public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
        super(damagee);
        this.cause = cause;
        this.damage = damage;
    }

    public DamageCause getCause() {
        return cause;
    }

    public double getDamage() {
        return damage;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    public void setDamage(DamageModifier type, double damage) {
        if (type != DamageModifier.BASE) throw new UnsupportedOperationException(type + " is not applicable to " + getEntity());
        this.damage = damage;
    }

    /**
     * Equals the base damage here, since no armor or other modifier is kept; on a server it is the
     * sum of all modifiers, so armor lowers it.
     */
    public double getFinalDamage() {
        return damage;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public enum DamageModifier {
        BASE, ARMOR
    }

    public enum DamageCause {
        CUSTOM, ENTITY_ATTACK, PROJECTILE, FALL, FIRE, LAVA, LIGHTNING, VOID, POISON, MAGIC, ENTITY_EXPLOSION, THORNS
    }
}
