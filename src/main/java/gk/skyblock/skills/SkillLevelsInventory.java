/*
 * Builds one player's skill menus: a 27-slot "Your Skills" menu with an icon and level per skill,
 * and two 36-slot pages per skill where the panes for levels 1 to 50 are green up to the saved
 * level and red above it. Levels are read from PlayerData once, so the menus show them as they
 * were at the call. The result replaces any earlier map for that player in playerMap.
 */
package gk.skyblock.skills;

import gk.skyblock.PClass;
import gk.skyblock.utils.PlayerData;
import gk.skyblock.utils.enums.SkillType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The skill menus of each player, as SkillListeners.onInventoryClick reads them: BASE holds
 * "Your Skills", every other skill its two pages of levels.
 */
public class SkillLevelsInventory {
    public static HashMap<Player, HashMap<SkillType, ArrayList<Inventory>>> playerMap = new HashMap<>();

    private static final Material[] ICONS = {Material.STONE_SWORD, Material.STONE_PICKAXE, Material.SAPLING};

    public static void createInventory(PClass pS) {
        Player p = pS.getBukkitPlayer();
        HashMap<SkillType, ArrayList<Inventory>> map = new HashMap<>();
        Inventory base = Bukkit.createInventory(null, 27, "Your Skills");
        for (SkillType skill : SkillType.values()) {
            if (skill == SkillType.BASE) continue;
            int level = PlayerData.getStatLvl(p, skill.name().toLowerCase());
            // With i = ordinal - 1 the icon slot is 11 + 2i: COMBAT 11, MINING 13, FORAGING 15, a
            // gap between each.
            int i = skill.ordinal() - 1;
            base.setItem(11 + 2 * i, item(ICONS[i], 0, "§a" + skill.getName(), "§7Level: §e" + level));
            ArrayList<Inventory> pages = new ArrayList<>();
            for (int page = 0; page < 2; page++) {
                Inventory inv = Bukkit.createInventory(null, 36, skill.getName() + " Skill");
                for (int slot = 0; slot < 25; slot++) {
                    // Page 0 covers levels 1 to 25 and page 1 levels 26 to 50, so page 1 slot 0 is
                    // level 26.
                    int l = page * 25 + slot + 1;
                    // Pane data 5 is lime and 14 is red.
                    inv.setItem(slot, item(Material.STAINED_GLASS_PANE, l <= level ? 5 : 14, (l <= level ? "§a" : "§c") + "Level " + l));
                }
                // The arrow to the other page sits bottom right on page 0 and bottom left on page
                // 1.
                inv.setItem(page == 0 ? 35 : 27, item(Material.ARROW, 0, page == 0 ? "§aLevels 26 - 50" : "§aLevels 1 - 25"));
                inv.setItem(30, item(Material.ARROW, 0, "§aGo Back"));
                inv.setItem(31, item(Material.BARRIER, 0, "§cClose"));
                pages.add(inv);
            }
            map.put(skill, pages);
        }
        base.setItem(22, item(Material.BARRIER, 0, "§cClose"));
        // BASE holds only the overview menu, as a one-element list.
        map.put(SkillType.BASE, new ArrayList<>(Collections.singletonList(base)));
        playerMap.put(p, map);
    }

    private static ItemStack item(Material type, int data, String name, String... lore) {
        ItemStack item = new ItemStack(type, 1, (short) data);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(Arrays.asList(lore));
        item.setItemMeta(meta);
        return item;
    }
}
