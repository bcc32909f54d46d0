/*
 * Builds two static menus: "Custom Materials" from Files.materialsConfig through the shared menu
 * helper, and "Gemstones" from two enums. ReforgeStones also uses menu and item. item sets the
 * display name and writes id, rarity and type into ExtraAttributes before ReforgeUse.updateThing
 * finishes the item. Each call makes a new inventory and replaces the stored one.
 */
package gk.skyblock.customitems;

import gk.skyblock.Files;
import gk.skyblock.listeners.ReforgeUse;
import gk.skyblock.utils.enums.GemstoneTypes;
import gk.skyblock.utils.enums.Gemstones;
import gk.skyblock.utils.enums.Rarity;
import gk.skyblock.utils.nbt.NBTCompound;
import gk.skyblock.utils.nbt.NBTItem;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CustomMaterials {
    public static Inventory inventory;
    public static Inventory gemstoneMenu;

    public static void loadInv() {
        inventory = menu(Files.materialsConfig, "Custom Materials", "MATERIAL");
    }

    /**
     * One gem per GemstoneTypes kind with a prefix and Gemstones quality; the quality sets the
     * rarity (ROUGH COMMON, FLAWED UNCOMMON, ...).
     */
    public static Inventory getGemstoneMenu() {
        gemstoneMenu = Bukkit.createInventory(null, 54, "Gemstones");
        for (GemstoneTypes t : GemstoneTypes.values()) {
            // Kinds without a prefix get no gems at all.
            if (t.getPrefix() == null) continue;
            for (Gemstones g : Gemstones.values()) {
                // Both enum names are shown with only the first letter upper case, so quality
                // ROUGH and a kind named JADE would give "Rough Jade Gemstone".
                String name = g.name().charAt(0) + g.name().substring(1).toLowerCase() + " " + t.name().charAt(0) + t.name().substring(1).toLowerCase() + " Gemstone";
                // The id joins both names, as ROUGH_JADE_GEM. The rarity is the Rarity at the
                // quality's ordinal, so Gemstones must not have more values than Rarity.
                gemstoneMenu.addItem(item(Material.STAINED_GLASS, t.getPrefix() + " " + name, g.name() + "_" + t.name() + "_GEM", Rarity.values()[g.ordinal()], "GEMSTONE"));
            }
        }
        return gemstoneMenu;
    }

    /**
     * A menu of the file's entries, each with material, name and rarity; the key is the item id.
     */
    static Inventory menu(FileConfiguration c, String title, String type) {
        // Each entry needs material, name and rarity; valueOf throws on a missing or unknown
        // value.
        Inventory inv = Bukkit.createInventory(null, 54, title);
        for (String key : c.getKeys(false)) {
            Rarity r = Rarity.valueOf(c.getString(key + ".rarity"));
            inv.addItem(item(Material.valueOf(c.getString(key + ".material")), r.getColor() + ChatColor.translateAlternateColorCodes('&', c.getString(key + ".name")), key, r, type));
        }
        return inv;
    }

    /**
     * A named item with id, rarity and type in ExtraAttributes, and its rarity footer.
     */
    static ItemStack item(Material material, String name, String id, Rarity rarity, String type) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        NBTItem nbt = new NBTItem(item);
        NBTCompound ea = nbt.getOrCreateCompound("ExtraAttributes");
        ea.setString("id", id);
        ea.setString("rarity", rarity.name());
        ea.setString("type", type);
        // updateThing gets the item only after id, rarity and type are written.
        return ReforgeUse.updateThing(nbt.getItem());
    }
}
