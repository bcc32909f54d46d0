/*
 * Builds a new 27-slot "Slayer" menu on each call, with one icon per slayer boss named in red
 * after that boss.
 */
package gk.skyblock.customitems.menus;

import gk.skyblock.entity.SEntityType;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SlayerGUI {

    /** "Slayer": one item per slayer boss, in slots 11, 13 and 15. */
    public static Inventory getInv(Player p) {
        Inventory inv = Bukkit.createInventory(null, 27, "Slayer");
        SEntityType[] bosses = {SEntityType.REVENANT_HORROR, SEntityType.TARANTULA_BROODFATHER, SEntityType.SVEN_PACKMASTER};
        // Paired with bosses by index, so both arrays must keep the same length and order.
        Material[] icons = {Material.ROTTEN_FLESH, Material.WEB, Material.MUTTON};
        for (int i = 0; i < bosses.length; i++) {
            ItemStack item = new ItemStack(icons[i]);
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(ChatColor.RED + bosses[i].getEntityName());
            item.setItemMeta(meta);
            // Leaves one empty slot between icons in the middle of three nine-slot rows; a fourth
            // boss would land in slot 17.
            inv.setItem(11 + 2 * i, item);
        }
        return inv;
    }
}
