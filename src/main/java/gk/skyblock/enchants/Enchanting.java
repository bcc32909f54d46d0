/*
 * Gathers an item's enchantments into one map from name to level. Vanilla ones go in first and the
 * plugin's own from the NBT after them, so a custom entry with the same name as a vanilla one
 * overwrites it.
 */
package gk.skyblock.enchants;

import gk.skyblock.utils.nbt.NBTCompound;
import gk.skyblock.utils.nbt.NBTItem;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public class Enchanting {
    /**
     * Bukkit enchantments by Enchantment.getName(), then the plugin's own from
     * ExtraAttributes.enchantments (name without spaces).
     */
    public static HashMap<String, Integer> getEnchants(ItemStack item) {
        HashMap<String, Integer> map = new HashMap<>();
        // Null or air gives an empty map, never null.
        if (item == null || item.getType() == Material.AIR) return map;
        for (Map.Entry<Enchantment, Integer> e : item.getEnchantments().entrySet()) map.put(e.getKey().getName(), e.getValue());
        NBTCompound ea = new NBTItem(item).getCompound("ExtraAttributes");
        // Either compound may be absent, and then only the vanilla enchantments are returned.
        NBTCompound own = ea == null ? null : ea.getCompound("enchantments");
        if (own != null) for (String key : own.getKeys()) map.put(key, own.getInteger(key));
        return map;
    }
}
