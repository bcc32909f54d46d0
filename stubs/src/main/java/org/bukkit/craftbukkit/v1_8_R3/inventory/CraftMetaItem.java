// Stand-in for CraftBukkit 1.8.8's CraftMetaItem: an item's name, lore and enchantments, and the rest of its tag
// kept as it came, as the server keeps tags it has no meaning for.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_8_R3.NBTTagCompound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem implements ItemMeta {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private NBTTagCompound unhandled = new NBTTagCompound();

    public CraftMetaItem() {
    }

    /** Reads a tag: "display" (Name, Lore), "ench" (a list of id and lvl), the rest unhandled. */
    @SuppressWarnings("unchecked")
    CraftMetaItem(NBTTagCompound tag) {
        unhandled = tag.clone();
        NBTTagCompound display = (NBTTagCompound) unhandled.map.remove("display");
        if (display != null) {
            displayName = (String) display.map.get("Name");
            lore = (List<String>) display.map.get("Lore");
        }
        Object ench = unhandled.map.remove("ench");
        if (ench != null) {
            for (Object e : (List<Object>) ench) {
                NBTTagCompound c = (NBTTagCompound) e;
                enchants.put(Enchantment.getById(c.getInt("id")), c.getInt("lvl"));
            }
        }
    }

    NBTTagCompound toTag() {
        NBTTagCompound tag = unhandled.clone();
        if (displayName != null || lore != null) {
            NBTTagCompound display = new NBTTagCompound();
            if (displayName != null) display.setString("Name", displayName);
            if (lore != null) display.map.put("Lore", new ArrayList<>(lore));
            tag.set("display", display);
        }
        if (!enchants.isEmpty()) {
            List<NBTTagCompound> list = new ArrayList<>();
            enchants.forEach((e, level) -> {
                NBTTagCompound c = new NBTTagCompound();
                c.setInt("id", e.getId());
                c.setInt("lvl", level);
                list.add(c);
            });
            tag.map.put("ench", list);
        }
        return tag;
    }

    public boolean isEmpty() {
        return toTag().map.isEmpty();
    }

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public boolean hasLore() {
        return lore != null;
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    public Map<Enchantment, Integer> getEnchants() {
        return new LinkedHashMap<>(enchants);
    }

    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        // Ignores the flag and any level limit, and returns true only for a new enchantment;
        // Bukkit refuses an out-of-range level unless the flag is set, and also returns true for a
        // changed level.
        return enchants.put(ench, level) == null;
    }

    @Override
    public CraftMetaItem clone() {
        return new CraftMetaItem(toTag());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CraftMetaItem && toTag().equals(((CraftMetaItem) o).toTag());
    }

    @Override
    public int hashCode() {
        return toTag().hashCode();
    }

    @Override
    public String toString() {
        return toTag().toString();
    }
}
