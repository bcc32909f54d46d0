// Stand-in for Bukkit 1.8.8's org.bukkit.inventory.PlayerInventory: slots 0-8 hotbar, 9-35 the rest, 36-39 armor.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    /** Boots, leggings, chestplate, helmet. */
    ItemStack[] getArmorContents();

    ItemStack getHelmet();

    void setHelmet(ItemStack item);

    ItemStack getItemInHand();

    void setItemInHand(ItemStack item);

    int getHeldItemSlot();

    void setHeldItemSlot(int slot);
}
