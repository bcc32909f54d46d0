package gk.skyblock.listeners;

import gk.skyblock.utils.StatsUtils;
import gk.skyblock.utils.enums.Rarity;
import gk.skyblock.utils.enums.SkyblockStats;
import gk.skyblock.utils.nbt.NBTCompound;
import gk.skyblock.utils.nbt.NBTItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Item lore: stat lines and the rarity footer. The reforge arguments are not used yet.
 */
public class ReforgeUse {

    /**
     * Adds to the list a line per non-zero stat, e.g. "§7Strength: §a+50", and returns it.
     */
    public static ArrayList<String> getStatsLore(ArrayList<String> list, HashMap<SkyblockStats, Double> stats, HashMap<SkyblockStats, Double> reforgeStats, boolean b, Object x, String str) {
        for (SkyblockStats s : SkyblockStats.values()) {
            double v = stats.getOrDefault(s, 0.0);
            if (s == SkyblockStats.HEALTH || v == 0) continue;
            String num = v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
            list.add(ChatColor.translateAlternateColorCodes('&', "&7" + s.getName() + ": &a" + (v > 0 ? "+" : "") + num + s.getReforgeType2().getString()));
        }
        return list;
    }

    /**
     * Rebuilds the lore: the stat lines from stats (where the old ones were, else first), the
     * other old lines, and the footer for rarity.
     */
    public static ItemStack changeReforgeLore(ItemStack item, ItemMeta meta, Rarity rarity, String reforge, String name, List<String> lore, HashMap<SkyblockStats, Double> stats, boolean b, Object x, String str, int i) {
        ArrayList<String> head = new ArrayList<>(), tail = new ArrayList<>();
        boolean seen = false;
        if (lore != null) for (String line : lore) {
            if (isStatLine(line)) seen = true;
            else if (!isFooter(line)) (seen ? tail : head).add(line);
        }
        if (!seen) {
            tail.addAll(0, head);
            head.clear();
        }
        ArrayList<String> result = getStatsLore(head, stats, new HashMap<>(), b, x, str);
        result.addAll(tail);
        NBTCompound ea = new NBTItem(item).getCompound("ExtraAttributes");
        String type = ea == null ? "" : ea.getString("type");
        result.add(rarity.getColor() + ChatColor.translateAlternateColorCodes('&', ("&l" + rarity.getName() + " " + type).trim()));
        meta.setLore(result);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Rewrites the lore from the item's NBT rarity and stats; an item without a rarity is
     * returned as it is.
     */
    public static ItemStack updateThing(ItemStack item) {
        NBTCompound ea = new NBTItem(item).getCompound("ExtraAttributes");
        if (ea == null || ea.getString("rarity").isEmpty()) return item;
        ItemMeta meta = item.getItemMeta();
        return changeReforgeLore(item, meta, Rarity.valueOf(ea.getString("rarity").toUpperCase()), "", meta.getDisplayName(), meta.getLore(), StatsUtils.getAttributes(item), false, null, "", Integer.MIN_VALUE);
    }

    private static boolean isStatLine(String line) {
        for (SkyblockStats s : SkyblockStats.values()) {
            if (line.startsWith(ChatColor.GRAY + s.getName() + ": ")) return true;
        }
        return false;
    }

    private static boolean isFooter(String line) {
        for (Rarity r : Rarity.values()) {
            if (line.startsWith(r.getColor() + ChatColor.BOLD + r.getName())) return true;
        }
        return false;
    }
}
