/*
 * Turns each top-level entry of Files.itemsConfig into one item in a static 54-slot menu, and a
 * new call replaces the menu. CustomItem builds each item and gets its non-zero stats as base
 * stats. The item is tagged in its ExtraAttributes NBT with the rarity and whichever ability keys
 * the entry has, then passed through ReforgeUse.updateThing before it is added.
 */
package gk.skyblock.customitems;

import gk.skyblock.Files;
import gk.skyblock.listeners.ReforgeUse;
import gk.skyblock.utils.CustomItem;
import gk.skyblock.utils.enums.Rarity;
import gk.skyblock.utils.enums.SkyblockStats;
import gk.skyblock.utils.nbt.NBTCompound;
import gk.skyblock.utils.nbt.NBTItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CustomItems {
    public static Inventory inventory;
    /**
     * Entry keys copied as strings into ExtraAttributes when present; a key not listed here is
     * never copied.
     */
    private static final String[] ABILITY_KEYS = {"ability", "bonusability", "specialbonus", "fullset", "extrabonus", "piecebonus"};

    /**
     * Builds every item of custom-items.yml into the "Custom Items" menu. An entry holds
     * material, name, rarity, type, enchantable, stats (SkyblockStats names in lower case), gemstones, lore (the
     * ability lines) and the ability keys.
     */
    public static void loadInv() {
        FileConfiguration c = Files.itemsConfig;
        inventory = Bukkit.createInventory(null, 54, "Custom Items");
        for (String key : c.getKeys(false)) {
            HashMap<SkyblockStats, Double> stats = new HashMap<>();
            // A missing stat reads as 0 and is left out, and HEALTH is always left out, so no item
            // carries current health.
            for (SkyblockStats s : SkyblockStats.values()) {
                double v = c.getDouble(key + ".stats." + s.name().toLowerCase());
                if (s != SkyblockStats.HEALTH && v != 0) stats.put(s, v);
            }
            ArrayList<String> lore = new ArrayList<>();
            for (String line : c.getStringList(key + ".lore")) lore.add(ChatColor.translateAlternateColorCodes('&', line));
            ArrayList<ArrayList<String>> abilities = new ArrayList<>();
            // All lore lines form one ability block, and an entry without lore adds no block.
            if (!lore.isEmpty()) abilities.add(lore);
            // valueOf throws on a missing or unknown rarity or material, which stops the build at
            // that entry.
            Rarity r = Rarity.valueOf(c.getString(key + ".rarity"));
            // The display name starts with the rarity's colour, and the entry key is passed along
            // with the other fields.
            CustomItem ci = new CustomItem(new ItemStack(Material.valueOf(c.getString(key + ".material"))), stats, r, c.getString(key + ".type"), abilities,
                    r.getColor() + ChatColor.translateAlternateColorCodes('&', c.getString(key + ".name")), 0, key, c.getBoolean(key + ".enchantable"));
            // Each non-zero stat is also written as a base stat on the built item.
            for (Map.Entry<SkyblockStats, Double> e : stats.entrySet()) ci.editStatBase(e.getKey(), e.getValue());
            NBTItem nbt = new NBTItem(ci.getItem());
            // getOrCreateCompound makes the compound when it is absent, so the tags below always
            // have a place to go.
            NBTCompound ea = nbt.getOrCreateCompound("ExtraAttributes");
            ea.setString("rarity", r.name());
            for (String k : ABILITY_KEYS) {
                if (c.getString(key + "." + k) != null) ea.setString(k, c.getString(key + "." + k));
            }
            // addItem fills the first free slot; past 54 items Bukkit returns the leftovers
            // instead of adding them.
            inventory.addItem(ReforgeUse.updateThing(nbt.getItem()));
        }
    }
}
