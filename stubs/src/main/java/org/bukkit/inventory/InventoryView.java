// Stand-in for Bukkit 1.8.8's org.bukkit.inventory.InventoryView: a window, its top part and the player's
// inventory below it. Raw slots count the top first; with no window open the top is the player's crafting grid,
// where raw slots 5-8 are the armor (helmet first).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {
    private ItemStack cursor;

    public abstract Inventory getTopInventory();

    public abstract Inventory getBottomInventory();

    public abstract HumanEntity getPlayer();

    public String getTitle() {
        return getTopInventory().getTitle();
    }

    private boolean ownInventory() {
        return getTopInventory() == getBottomInventory();
    }

    /** The index in the clicked inventory that a raw slot stands for. */
    public int convertSlot(int rawSlot) {
        int top = ownInventory() ? 9 : getTopInventory().getSize();
        if (ownInventory() && rawSlot < 9) return rawSlot < 5 ? -1 : 44 - rawSlot;
        if (rawSlot < top) return rawSlot;
        int slot = rawSlot - top + 9;
        return slot >= 36 ? slot - 36 : slot;
    }

    /** The part a raw slot lies in (with no window open both parts are the player's inventory). */
    private Inventory inventoryAt(int rawSlot) {
        return rawSlot < getTopInventory().getSize() ? getTopInventory() : getBottomInventory();
    }

    public ItemStack getItem(int rawSlot) {
        int slot = convertSlot(rawSlot);
        return slot < 0 ? null : inventoryAt(rawSlot).getItem(slot);
    }

    public void setItem(int rawSlot, ItemStack item) {
        int slot = convertSlot(rawSlot);
        if (slot >= 0) inventoryAt(rawSlot).setItem(slot, item);
    }

    public ItemStack getCursor() {
        return cursor;
    }

    public void setCursor(ItemStack item) {
        cursor = item;
    }
}
