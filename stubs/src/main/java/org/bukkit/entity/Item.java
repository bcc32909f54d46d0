// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Item: an item lying in the world.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {
    ItemStack getItemStack();
}
