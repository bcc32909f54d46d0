// Stand-in for CraftBukkit 1.8.8's CraftItemStack: copies between the API's ItemStack and the server's own.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {
    /** Null for no item or AIR, as on a server. */
    public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack original) {
        if (original == null || original.getType() == Material.AIR) return null;
        net.minecraft.server.v1_8_R3.ItemStack stack = new net.minecraft.server.v1_8_R3.ItemStack(original.getType(), original.getAmount(), original.getDurability());
        if (original.hasItemMeta()) stack.setTag(((CraftMetaItem) original.getItemMeta()).toTag());
        return stack;
    }

    public static ItemStack asBukkitCopy(net.minecraft.server.v1_8_R3.ItemStack original) {
        if (original == null) return new ItemStack(Material.AIR);
        ItemStack stack = new ItemStack(original.item, original.count, (short) original.damage);
        if (original.hasTag()) stack.setItemMeta(new CraftMetaItem(original.getTag()));
        return stack;
    }
}
