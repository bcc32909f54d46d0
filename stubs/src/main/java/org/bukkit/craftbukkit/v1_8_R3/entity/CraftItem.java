// Stand-in for CraftBukkit 1.8.8's CraftItem: an item stack lying in the world.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftItem extends CraftEntity implements Item {
    private final ItemStack stack;

    public CraftItem(Location location, ItemStack stack) {
        super(EntityType.DROPPED_ITEM, location);
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    @Override
    public String toString() {
        // CraftBukkit's CraftItem prints only "CraftItem"; this stub adds material, amount and any
        // display name.
        return super.toString() + ": " + stack.getType() + " x " + stack.getAmount()
                + (stack.getItemMeta().hasDisplayName() ? " \"" + stack.getItemMeta().getDisplayName() + "\"" : "");
    }
}
