/*
 * Checks skills: the skill menus and their navigation, blocks that give exp when broken and grow
 * back after a set number of ticks, and coin items picked up into the purse. It also checks the
 * exp rules for level-ups, block bypass and disabled worlds. Blocks are placed and read along X at
 * Y 64 and Z 0.
 */
package gk.skyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gk.skyblock.utils.PlayerData;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Item;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class SkillTest extends ServerTest {

    /**
     * Clicks the first slot in the open window whose name contains the text, failing the test when
     * none does.
     */
    void click(CraftPlayer p, String name) {
        Inventory window = p.getOpenInventory().getTopInventory();
        for (int i = 0; i < window.getSize(); i++) {
            if (window.getItem(i) != null && window.getItem(i).getItemMeta().getDisplayName().contains(name)) {
                run("click " + p.getName() + " " + i);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    Material block(int x) {
        return server.world.getBlockAt(x, 64, 0).getType();
    }

    @Test
    void skillMenusLeadFromPageToPage() {
        CraftPlayer steve = join("Steve");
        run("Steve /skills");
        assertEquals("Your Skills", steve.getOpenInventory().getTitle());
        click(steve, "Mining");
        assertEquals("Mining Skill", steve.getOpenInventory().getTitle());
        click(steve, "Levels 26 - 50");
        click(steve, "Level 27");
        // substring(2) drops the leading colour code, so the page opened by Level 27 starts at
        // Level 26.
        assertEquals("Level 26", steve.getOpenInventory().getTopInventory().getItem(0).getItemMeta().getDisplayName().substring(2));
        click(steve, "Go Back");
        assertEquals("Your Skills", steve.getOpenInventory().getTitle());
        click(steve, "Close");
        // After Close, the top inventory is the player's own, meaning no menu is open.
        assertEquals(steve.getInventory(), steve.getOpenInventory().getTopInventory());
    }

    @Test
    void brokenBlocksGiveExpAndGrowBack() {
        CraftPlayer steve = join("Steve");
        run("/setblock 1 64 0 stone", "break Steve 1 64 0");
        // A broken stone is first replaced by cobblestone, with no mining exp counted yet.
        assertEquals(Material.COBBLESTONE, block(1));
        assertEquals(0, PlayerData.getSkillExp(steve, "mining"));
        run("tick 2", "break Steve 1 64 0", "tick 2");
        // Breaking the cobblestone leaves bedrock, and mining exp reaches 2.
        assertEquals(Material.BEDROCK, block(1));
        assertEquals(2, PlayerData.getSkillExp(steve, "mining"));
        run("tick 136");
        // 136 more ticks restore the stone.
        assertEquals(Material.STONE, block(1));
        run("/setblock 2 64 0 log", "break Steve 2 64 0", "tick 2");
        // A broken log gives 6 foraging exp and leaves air until 398 ticks have passed.
        assertEquals(6, PlayerData.getSkillExp(steve, "foraging"));
        assertEquals(Material.AIR, block(2));
        run("tick 398");
        assertEquals(Material.LOG, block(2));
        // An iron ingot named coin_iron_5 is dropped and picked up to exercise coin items.
        run("/give Steve IRON_INGOT 1 {display: {Name: \"\\u00a76coin_iron_5\"}}", "drop Steve");
        run("pickup Steve " + entities(Item.class).get(entities(Item.class).size() - 1).getEntityId());
        assertEquals(5, PlayerData.getPurseCoins(steve));
        // The coin goes to the purse as 5 coins instead of into the inventory.
        assertTrue(Arrays.stream(steve.getInventory().getContents()).allMatch(i -> i == null));
    }

    @Test
    void expRules() throws Exception {
        CraftPlayer steve = join("Steve");
        PlayerData.setSkillExp(steve, "mining", 47);
        run("/setblock 1 64 0 coal_ore", "break Steve 1 64 0", "tick 2");
        // Coal ore takes the player from 47 exp to level 1.
        assertEquals(1, PlayerData.getStatLvl(steve, "mining"));
        assertEquals("SKILL LEVEL UP Mining 1", told(steve, 1));
        run("Steve /blockbypass", "/setblock 2 64 0 stone", "break Steve 2 64 0", "tick 200");
        assertEquals(Material.AIR, block(2));
        // Under bypass, the stone is taken away for good and gives nothing, so the 52 is 47 plus
        // the ore's 5.
        assertEquals(52, PlayerData.getSkillExp(steve, "mining"));
        // With exp on bypass, a mined block is taken away once and gives its exp
        Files.cfg.set("regeneratingBlocks.giveExpOnBypass", true);
        run("/setblock 4 64 0 coal_ore", "break Steve 4 64 0", "/setblock 5 64 0 stone", "break Steve 5 64 0", "tick 200");
        assertEquals(Material.AIR, block(4));
        assertEquals(Material.AIR, block(5));
        // Coal 5 and stone 1 take 52 to 58, and both blocks stay gone.
        assertEquals(58, PlayerData.getSkillExp(steve, "mining"));
        Files.cfg.set("regeneratingBlocks.giveExpOnBypass", false);
        // Bypass is turned back off before the disabled-world check, so only that setting explains
        // the result below.
        run("Steve /blockbypass", "/blockbypass");
        assertTrue(output().endsWith("Only a player can use this command.\n"));
        // Listing 'wor' under containsName disables mining here: the stone below is removed for
        // good and no exp is given.
        Files.cfg.set("mining.disabledWorlds.containsName", Arrays.asList("wor"));
        run("/setblock 3 64 0 stone", "break Steve 3 64 0", "tick 200");
        assertEquals(Material.AIR, block(3));
        assertEquals(58, PlayerData.getSkillExp(steve, "mining"));
    }
}
