/*
 * A cancellable player event naming the armor slot type, the piece that was there and the piece
 * going in. ArmorListener fires it for armor-slot clicks and for right-clicks with armor. When a
 * listener cancels it, ArmorListener cancels the click or interaction that caused it.
 */
package gk.skyblock.api.armorevents;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.ItemStack;

/**
 * An armor piece put on or taken off; either piece may be null or air.
 */
public class ArmorEquipEvent extends PlayerEvent implements Cancellable {

    /**
     * Shared by all instances; Bukkit reaches it through the static getHandlerList.
     */
    private static final HandlerList HANDLERS = new HandlerList();
    private final ArmorType type;
    /**
     * The right-click path passes null as the old piece, and the click path passes the slot's item
     * and the cursor.
     */
    private final ItemStack oldArmorPiece, newArmorPiece;
    private boolean cancelled;

    public ArmorEquipEvent(Player player, ArmorType type, ItemStack oldArmorPiece, ItemStack newArmorPiece) {
        super(player);
        this.type = type;
        this.oldArmorPiece = oldArmorPiece;
        this.newArmorPiece = newArmorPiece;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public ArmorType getType() {
        return type;
    }

    public ItemStack getOldArmorPiece() {
        return oldArmorPiece;
    }

    public ItemStack getNewArmorPiece() {
        return newArmorPiece;
    }
}
