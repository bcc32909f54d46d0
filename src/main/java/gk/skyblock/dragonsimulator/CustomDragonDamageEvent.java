/*
 * A plain Bukkit event that cannot be cancelled, holding a player, an ender dragon and a damage
 * amount, all fixed at construction, so listeners can only read them.
 */
package gk.skyblock.dragonsimulator;

import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CustomDragonDamageEvent extends Event {

    /**
     * Shared by all instances; Bukkit finds it through the static getHandlerList.
     */
    private static final HandlerList HANDLERS = new HandlerList();
    private final Player player;
    private final EnderDragon dragon;
    /**
     * Final with no setter, unlike SkyblockDamageEvent, so listeners cannot change the amount.
     */
    private final double damage;

    public CustomDragonDamageEvent(Player player, EnderDragon dragon, double damage) {
        this.player = player;
        this.dragon = dragon;
        this.damage = damage;
    }

    public Player getPlayer() {
        return player;
    }

    public EnderDragon getDragon() {
        return dragon;
    }

    public double getDamage() {
        return damage;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }
}
