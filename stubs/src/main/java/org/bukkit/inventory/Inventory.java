// Stand-in for Bukkit 1.8.8's org.bukkit.inventory.Inventory.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
    int getSize();

    String getName();

    String getTitle();

    InventoryType getType();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    ItemStack[] getContents();

    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    void clear();
}
