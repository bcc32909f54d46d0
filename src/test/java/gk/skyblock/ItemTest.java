/*
 * Checks the item-editing commands and custom items. It covers /addstrength on the held item and
 * its errors, /gkreload re-reading messages and rebuilding the custom items menu, and the tags,
 * lore and gemstone data of a custom item built from its file. Item data is read through NBTItem
 * and its ExtraAttributes compound.
 */
package gk.skyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gk.skyblock.customitems.CustomItems;
import gk.skyblock.utils.nbt.NBTCompound;
import gk.skyblock.utils.nbt.NBTItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ItemTest extends ServerTest {

    @Test
    void addStrengthRaisesTheHeldItemsStrength() {
        CraftPlayer steve = join("Steve");
        run("/give Steve DIAMOND_SWORD 1 {ExtraAttributes: {rarity: EPIC}}", "Steve /addstrength 25", "Steve /addstrength -5");
        ItemStack sword = steve.getItemInHand();
        // 25 then -5 leaves 20, stored under baseStrength.
        assertEquals(20, new NBTItem(sword).getCompound("ExtraAttributes").getDouble("baseStrength"));
        // The lore is rebuilt with the strength line first and the rarity line, coloured for EPIC,
        // last.
        assertEquals(Arrays.asList("§7Strength: §a+20", "§5§lEPIC"), sword.getItemMeta().getLore());
        assertEquals("Added -5 strength to your item.", told(steve, 1));
        run("Steve /addstrength many");
        assertEquals("many is not a number!", told(steve, 1));
        // A sword given without a rarity is held from slot 1 and refused.
        run("/give Steve DIAMOND_SWORD", "slot Steve 1", "Steve /addstrength 5");
        assertEquals("Please assign a rarity before adding stats", told(steve, 1));
        // An empty hand in slot 2 and a missing amount both give the same usage message.
        run("slot Steve 2", "Steve /addstrength 5", "Steve /addstrength");
        assertEquals("Usage: /addstrength <amount>, holding an item", told(steve, 2));
        assertEquals(told(steve, 2), told(steve, 1));
    }

    @Test
    void reloadRereadsTheConfigAndRebuildsTheMenus() throws Exception {
        CraftPlayer steve = join("Steve");
        File config = new File("plugins/GKSkyblock/config.yml");
        Files.write(config.toPath(), read(config).replace("Usage: /addstrength", "Try /addstrength").getBytes(StandardCharsets.UTF_8));
        // Kept so the check below can show that reloading makes a new menu rather than refilling
        // this one.
        Inventory menu = CustomItems.inventory;
        run("Steve /gkreload", "Steve /addstrength");
        assertEquals("[GKSkyblock] Reloaded!", told(steve, 2));
        // The usage message now uses the edited text, so the reload read the changed file.
        assertEquals("Try /addstrength <amount>, holding an item", told(steve, 1));
        assertNotSame(menu, CustomItems.inventory);
    }

    @Test
    void customItemsAreBuiltFromTheirFile() {
        ItemStack item = Arrays.stream(CustomItems.inventory.getContents())
                .filter(i -> i != null && new NBTItem(i).getCompound("ExtraAttributes").getString("id").equals("ASPECT_OF_THE_DRAGONS")).findFirst().get();
        NBTCompound extra = new NBTItem(item).getCompound("ExtraAttributes");
        assertEquals(225, extra.getDouble("basedamage"));
        assertEquals(100, extra.getDouble("basestrength"));
        assertEquals("LEGENDARY", extra.getString("rarity"));
        assertEquals("dragon_rage", extra.getString("ability"));
        List<String> lore = item.getItemMeta().getLore();
        // The first three lore lines are the damage line, the strength line and a gem slot line;
        // the rarity and type line comes last.
        assertEquals(Arrays.asList("§7Damage: §a+225", "§7Strength: §a+100", " §8[§7❤§8]"), lore.subList(0, 3));
        assertEquals("§6§lLEGENDARY SWORD", lore.get(lore.size() - 1));
        NBTCompound gems = new NBTItem(item).getCompound("Gemstones");
        assertEquals(1, gems.getInteger("gemstoneslots"));
        assertEquals(2, gems.getInteger("gemstoneline"));
        // Gemstone values sit in their own root compound, and the dotted name is read as one key.
        assertEquals(50000, gems.getInteger("gemstone0.cost.coins"));
        // Unbreakable is read from the item's root tag, not from ExtraAttributes.
        assertTrue(new NBTItem(item).getBoolean("Unbreakable"));
    }
}
