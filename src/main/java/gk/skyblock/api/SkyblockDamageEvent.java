/*
 * A cancellable Bukkit event for one hit. It carries the damager, the target, a damage value that
 * listeners may overwrite, a fixed multiplier and the vanilla EntityDamageByEntityEvent it came
 * from. getPlayerClass finds the damaging player's PClass, going through the shooter when the
 * damager is an arrow. Cancelling only sets a flag; the code that fires the event decides what a
 * cancel means.
 */
package gk.skyblock.api;

import gk.skyblock.PClass;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class SkyblockDamageEvent extends Event implements Cancellable {

    /**
     * One list for all instances, returned by both the static and the instance getter, as Bukkit's
     * event system needs.
     */
    private static final HandlerList HANDLERS = new HandlerList();
    private final Entity damager, entity;
    private final double multiplier;
    private final EntityDamageByEntityEvent damageEvent;
    /**
     * Not final: setFinalDamage replaces it, so listeners that run later see the changed value.
     */
    private double damage;
    private boolean cancelled;

    public SkyblockDamageEvent(Entity damager, Entity entity, double damage, double multiplier, EntityDamageByEntityEvent e) {
        this.damager = damager;
        this.entity = entity;
        this.damage = damage;
        this.multiplier = multiplier;
        this.damageEvent = e;
    }

    /** The damager: a player, or an arrow. */
    public Entity getPlayer() {
        return damager;
    }

    /** The PClass of the damaging player (of the shooter for an arrow). */
    public PClass getPlayerClass() {
        // Precondition: the damager, or the arrow's shooter, must be a Player, or the casts throw
        // ClassCastException.
        Entity p = damager instanceof Arrow ? (Entity) ((Arrow) damager).getShooter() : damager;
        return PClass.getPlayer((Player) p);
    }

    public Entity getEntity() {
        return entity;
    }

    public double getDamage() {
        return damage;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public void setFinalDamage(double damage) {
        this.damage = damage;
    }

    public EntityDamageByEntityEvent getDamageEvent() {
        return damageEvent;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean b) {
        cancelled = b;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }
}
