package gk.skyblock.utils;

import gk.skyblock.utils.enums.SkyblockStats;
import gk.skyblock.utils.nbt.NBTCompound;
import gk.skyblock.utils.nbt.NBTItem;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class StatsUtils {
    /**
     * The item's stats from ExtraAttributes "base" + stat keys, matched ignoring case so that
     * CustomItem's "basestrength" and /addstrength's "baseStrength" both count (and add up).
     */
    public static HashMap<SkyblockStats, Double> getAttributes(ItemStack item) {
        HashMap<SkyblockStats, Double> map = new HashMap<>();
        if (item == null || item.getType() == Material.AIR) return map;
        NBTCompound ea = new NBTItem(item).getCompound("ExtraAttributes");
        if (ea == null) return map;
        for (String key : ea.getKeys()) {
            for (SkyblockStats s : SkyblockStats.values()) {
                String name = s == SkyblockStats.MAX_MANA ? "mana" : s.getName().replace(" ", "");
                if (s != SkyblockStats.HEALTH && key.equalsIgnoreCase("base" + name)) map.merge(s, ea.getDouble(key), Double::sum);
            }
        }
        map.values().removeIf(v -> v == 0);
        return map;
    }
}
