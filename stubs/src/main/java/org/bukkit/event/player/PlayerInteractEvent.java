// Stand-in for Bukkit 1.8.8's org.bukkit.event.player.PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private final Action action;
    private final ItemStack item;
    private boolean blockDenied;
    private boolean itemDenied;

    /** A click at the air comes already cancelled, as on a server; the item in hand is still used. */
    public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clickedBlock) {
        super(who);
        this.action = action;
        this.item = item;
        blockDenied = clickedBlock == null;
    }

    public Action getAction() {
        return action;
    }

    public ItemStack getItem() {
        return item;
    }

    public boolean isCancelled() {
        return blockDenied;
    }

    public void setCancelled(boolean cancel) {
        blockDenied = cancel;
        itemDenied = cancel;
    }

    /** The stand-in's own: whether the server may still use the item in hand. */
    public boolean isItemDenied() {
        return itemDenied;
    }

    public HandlerList getHandlers() {
        return handlers;
    }
}
