// Stand-in for CraftBukkit 1.8.8's CraftInventory: a chest-like window of slots.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
    protected final ItemStack[] items;
    private final String title;
    private final InventoryType type;

    public CraftInventory(InventoryHolder holder, int size, String title, InventoryType type) {
        this.items = new ItemStack[size];
        this.title = title;
        this.type = type;
    }

    public int getSize() {
        return items.length;
    }

    public String getName() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public InventoryType getType() {
        return type;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item;
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    /** Fills the first empty slots; what finds no room comes back. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        // Unlike a server, nothing merges into a partly filled slot of the same item or splits by
        // stack size; each argument takes one whole empty slot.
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            int slot = firstEmpty();
            if (slot < 0) left.put(i, add[i]);
            else setItem(slot, add[i]);
        }
        return left;
    }

    protected int firstEmpty() {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) return i;
        }
        return -1;
    }

    public void clear() {
        java.util.Arrays.fill(items, null);
    }
}
