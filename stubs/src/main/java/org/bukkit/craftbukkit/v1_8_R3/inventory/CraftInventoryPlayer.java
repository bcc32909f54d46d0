// Stand-in for CraftBukkit 1.8.8's CraftInventoryPlayer: 36 slots and 4 of armor (36 boots .. 39 helmet).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
    private int heldSlot;

    public CraftInventoryPlayer(HumanEntity holder) {
        super(null, 40, "container.inventory", InventoryType.PLAYER);
    }

    @Override
    protected int firstEmpty() {
        for (int i = 0; i < 36; i++) {
            if (items[i] == null) return i;
        }
        return -1;
    }

    /** Empty armor slots read as AIR here, as on a server; getHelmet() and the like give null. */
    public ItemStack[] getArmorContents() {
        ItemStack[] armor = new ItemStack[4];
        for (int i = 0; i < 4; i++) armor[i] = items[36 + i] == null ? new ItemStack(Material.AIR) : items[36 + i];
        return armor;
    }

    public ItemStack getHelmet() {
        return items[39];
    }

    public void setHelmet(ItemStack item) {
        setItem(39, item);
    }

    /** AIR for an empty hand, never null. */
    public ItemStack getItemInHand() {
        return items[heldSlot] == null ? new ItemStack(Material.AIR) : items[heldSlot];
    }

    public void setItemInHand(ItemStack item) {
        setItem(heldSlot, item);
    }

    public int getHeldItemSlot() {
        return heldSlot;
    }

    public void setHeldItemSlot(int slot) {
        heldSlot = slot;
    }
}
