/*
 * Checks item abilities end to end through console actions: a right-click with an ability sword,
 * which ability a given click triggers, and how stat bonuses track the armour that is worn.
 * Zombies serve as targets, and their remaining health shows which ones were hit.
 */
package gk.skyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gk.skyblock.utils.enums.SkyblockStats;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.junit.jupiter.api.Test;

class AbilityTest extends ServerTest {

    /**
     * Health of every zombie left in the world, in the world's entity order.
     */
    List<Double> zombieHealth() {
        return entities(LivingEntity.class).stream().filter(e -> e.getType() == EntityType.ZOMBIE).map(LivingEntity::getHealth).collect(Collectors.toList());
    }

    @Test
    void dragonRageHitsTheMobsAround() {
        CraftPlayer steve = join("Steve");
        // Three zombies stand within a few blocks of the player and one stands 30 blocks away, so
        // only the near three are in reach.
        run("/summon zombie 2 64 2", "/summon zombie -2 64 1", "/summon zombie 0 64 -3", "/summon zombie 30 64 0",
                "/give Steve DIAMOND_SWORD 1 {ExtraAttributes: {ability: dragon_rage}}", "use Steve right");
        // 2,100 over three enemies is 700 each, which kills a 20-health zombie and leaves only the
        // far one.
        assertEquals("Your Dragon Rage hit 3 enemies for 2,100 damage.", told(steve, 1));
        assertEquals(1, zombieHealth().size());
        assertEquals(20, zombieHealth().get(0));
        int told = steve.messages.size();
        // A second right-click straight after must add no message, so the ability does not fire
        // again at once.
        run("use Steve right");
        assertEquals(told, steve.messages.size());
    }

    @Test
    void abilitiesAreFoundByTheKeyOfTheClick() {
        CraftPlayer steve = join("Steve");
        // The first sword holds its ability under ability and the second under bonusability.
        // Neither right-click hurts the zombie, while the left-click below kills it with Dragon
        // Rage.
        run("/summon zombie 2 64 2", "/give Steve DIAMOND_SWORD 1 {ExtraAttributes: {ability: fireball}}", "use Steve right",
                "/give Steve DIAMOND_SWORD 1 {ExtraAttributes: {bonusability: dragon_rage}}", "slot Steve 1", "use Steve right");
        assertEquals(20, zombieHealth().get(0));
        run("use Steve left");
        assertEquals(0, zombieHealth().size());
        assertEquals("Your Dragon Rage hit 1 enemies for 700 damage.", told(steve, 1));
    }

    @Test
    void armorBonusesFollowTheArmorWorn() {
        CraftPlayer steve = join("Steve");
        PClass ps = PClass.getPlayer(steve);
        // Raw slot numbers follow Bukkit's player view: 5 is the helmet, 8 the boots, 9 to 35 the
        // main inventory and 36 the first hotbar slot.
        run("/give Steve DIAMOND_HELMET", "/enchant Steve PROTECTION_ENVIRONMENTAL 4", "use Steve right");
        assertEquals(12, ps.getStat(SkyblockStats.DEFENSE));
        // A helmet swapped for one with the same enchant keeps the bonus
        run("/give Steve DIAMOND_HELMET", "/enchant Steve PROTECTION_ENVIRONMENTAL 4", "click Steve 36", "click Steve 5");
        assertEquals(12, ps.getStat(SkyblockStats.DEFENSE));
        // Clicks 10 then 5 park the carried helmet and lift the worn one, leaving the head empty.
        run("click Steve 10", "click Steve 5");
        assertEquals(0, ps.getStat(SkyblockStats.DEFENSE));
        run("click Steve 9", "/give Steve DIAMOND_BOOTS 1 {ExtraAttributes: {enchantments: {Growth: 5}}}", "use Steve right", "tick");
        // Growth 5 raises maximum health to 175, which is 75 over the 100 that remains once the
        // boots come off at raw slot 8.
        assertEquals(175, ps.getStat(SkyblockStats.MAX_HEALTH));
        assertEquals(175, steve.getMaxHealth());
        run("click Steve 8", "tick");
        assertEquals(100, steve.getMaxHealth());
    }
}
