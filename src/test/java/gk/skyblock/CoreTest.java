/*
 * Checks start-up and the basics around it: the data files written on first start and kept on
 * restart, the block bypass toggle and its persistence, and what a join sets up in the world. It
 * also covers armour read at join, coin commands through the server economy, and how a stat is
 * summed and multiplied. Edits to config.yml are written to disk before a restart, so the plug-in
 * must read them back.
 */
package gk.skyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gk.skyblock.utils.PlayerData;
import gk.skyblock.utils.enums.SkyblockStats;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class CoreTest extends ServerTest {

    @Test
    void startWritesTheDefaultsAndKeepsWhatWasEdited() throws Exception {
        // Each default config, the dragon_rage ability file, and the playerData and logs folders
        // must exist after the first start.
        for (String file : new String[]{"config.yml", "dragon-config.yml", "custom-items.yml", "custom-materials.yml", "anvil.yml",
                "reforge-stones.yml", "skills.yml", "pets.yml", "drops.yml", "abilities/items/dragon_rage.yml", "playerData", "logs"}) {
            assertTrue(new File("plugins/GKSkyblock/" + file).exists(), file);
        }
        assertTrue(output().contains("Reading Files..."));
        assertFalse(output().contains("Exception"), output());
        File config = new File("plugins/GKSkyblock/config.yml");
        // Renaming the message prefix in the written config and then restarting shows that a file
        // already present is not overwritten by the defaults.
        Files.write(config.toPath(), read(config).replace("Block bypass:", "Bypass is").getBytes(StandardCharsets.UTF_8));
        restart();
        CraftPlayer steve = join("Steve");
        run("Steve /blockbypass");
        // The first toggle turns bypass on, so the edited prefix reads 'Bypass is true'.
        assertEquals("Bypass is true", told(steve, 1));
    }

    @Test
    void blockBypassTogglesAndOutlivesARestart() throws Exception {
        CraftPlayer steve = join("Steve");
        run("Steve /blockbypass", "Steve /blockbypass", "Steve /blockbypass");
        // Starting from off, three toggles give true, false, true; the last two are checked.
        assertEquals("Block bypass: false", told(steve, 2));
        assertEquals("Block bypass: true", told(steve, 1));
        restart();
        // A fresh join after the restart reads the saved value back.
        assertTrue(PlayerData.getBlockBypass(join("Steve")));
    }

    @Test
    void joinSetsUpThePlayerAndTheWorld() {
        run("join Steve");
        CraftPlayer steve = server.getPlayer("Steve");
        assertTrue(new File("plugins/GKSkyblock/playerData/" + steve.getUniqueId() + ".yml").exists());
        // Mob griefing still has its default right after the join, and the game rules change only
        // on the following tick.
        assertEquals("true", server.world.getGameRuleValue("mobGriefing"));
        run("tick");
        assertEquals(100, steve.getHealth());
        assertEquals("false", server.world.getGameRuleValue("mobGriefing"));
        assertEquals("0", server.world.getGameRuleValue("randomTickSpeed"));
        assertEquals("false", server.world.getGameRuleValue("naturalRegeneration"));
    }

    @Test
    void armorBonusesReadAtJoinLeaveWithTheirPiece() {
        CraftPlayer steve = join("Steve");
        ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
        helmet.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
        steve.getInventory().setHelmet(helmet);
        // Setting the helmet directly and firing the join event again checks that armour already
        // worn is read at join.
        server.getPluginManager().callEvent(new PlayerJoinEvent(steve));
        assertEquals(12, PClass.getPlayer(steve).getStat(SkyblockStats.DEFENSE));
        run("click Steve 5");
        assertEquals(0, PClass.getPlayer(steve).getStat(SkyblockStats.DEFENSE));
    }

    @Test
    void coinsGoThroughTheServersEconomy() {
        CraftPlayer steve = join("Steve");
        run("/coins give Steve 100", "/coins set Steve 40", "/coins remove Steve 15", "/coins give Steve ten", "/coins give Steve");
        // 100 is then set to 40 and 15 is taken, leaving 25; the last two calls change nothing.
        assertEquals(25, org.bukkit.craftbukkit.Main.economy.getBalance(steve));
        assertTrue(output().contains("Gave 100 coins to Steve\nSet Steve's coins to 40\nTook 15 coins from Steve\n"
                + "ten is not an amount of coins\nToo little arguments!"), output());
    }

    @Test
    void statsAddUpTheirSourcesThenMultiply() {
        CraftPlayer steve = join("Steve");
        PClass ps = PClass.getPlayer(steve);
        run("/give Steve DIAMOND_SWORD 1 {ExtraAttributes: {id: SWORD, basestrength: 10.0}}",
                "/give Steve DIAMOND_BOOTS 1 {ExtraAttributes: {basestrength: 5.0}}", "slot Steve 1", "use Steve right", "slot Steve 0");
        ps.bonusWithReason.put("a", map(SkyblockStats.STRENGTH, 1));
        ps.setItemStatBonus("SWORD", map(SkyblockStats.STRENGTH, 4));
        ps.setMultiplyStat("b", SkyblockStats.STRENGTH, 2);
        // Sword 10, boots 5, bonus 1 and the held SWORD item's bonus 4 add up to 20, doubled to
        // 40.
        assertEquals(40, ps.getStat(SkyblockStats.STRENGTH));
        run("slot Steve 2");
        // With an empty hand, the sword and its item bonus drop out: 5 plus 1, doubled, is 12.
        assertEquals(12, ps.getStat(SkyblockStats.STRENGTH));
        ps.setStat(SkyblockStats.HEALTH, 30);
        ps.bonusWithReason.put("c", map(SkyblockStats.HEALTH, 50));
        // Health keeps the value set directly, and the bonus is not added to it.
        assertEquals(30, ps.getStat(SkyblockStats.HEALTH));
    }
}
