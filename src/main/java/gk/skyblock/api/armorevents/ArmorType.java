package gk.skyblock.api.armorevents;

import org.bukkit.inventory.ItemStack;

public enum ArmorType {
    HELMET, CHESTPLATE, LEGGINGS, BOOTS;

    /**
     * The slot an item is worn in, by its material's name ("DIAMOND_HELMET"); null for no armor.
     */
    public static ArmorType matchType(ItemStack item) {
        if (item == null) return null;
        for (ArmorType t : values()) {
            if (item.getType().name().endsWith("_" + t.name())) return t;
        }
        return null;
    }
}
