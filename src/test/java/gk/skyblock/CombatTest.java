/*
 * Covers custom mobs and fighting: the spawn command and its errors, hits in both directions, the
 * death penalty and respawn, the damage formula step by step, and dragon damage events with homing
 * arrows. Stat changes are made by putting maps into the player's bonusWithReason, where reusing a
 * key replaces the earlier source. ferocityCooldown is set to true before the base-damage checks,
 * which keeps each of those hits single.
 */
package gk.skyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gk.skyblock.dragonsimulator.CustomDragonDamageEvent;
import gk.skyblock.entity.SEntity;
import gk.skyblock.entity.SEntityType;
import gk.skyblock.utils.PlayerData;
import gk.skyblock.utils.enums.SkyblockStats;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

class CombatTest extends ServerTest {

    List<LivingEntity> mobs() {
        // Only entities the plug-in recognises as its own mobs count, and players are left out.
        return entities(LivingEntity.class).stream().filter(e -> !(e instanceof Player) && SEntity.findSEntity(e) != null).collect(Collectors.toList());
    }

    LivingEntity spawn(String type) {
        run("Steve /gkspawn " + type);
        // Takes the last match, relying on the newest mob coming last in the world's entity list.
        return mobs().get(mobs().size() - 1);
    }

    @Test
    void spawnCommandSpawnsCustomMobs() {
        CraftPlayer steve = join("Steve");
        run("Steve /gkspawn crypt_ghoul 3");
        assertEquals("You have spawned a(n) Crypt Ghoul", told(steve, 1));
        assertEquals(3, mobs().size());
        // Each Crypt Ghoul gets 2000 maximum health, mirrored in its name as current over maximum.
        assertEquals(2000, mobs().get(2).getMaxHealth());
        assertEquals("§cCrypt Ghoul §a2000§f/§a2000§c❤", mobs().get(2).getCustomName());
        // None of the three player calls adds a mob, and the console call is refused.
        run("Steve /gkspawn nothing", "Steve /gkspawn revenant_horror", "Steve /gkspawn", "/gkspawn zealot");
        assertEquals("nothing is not a type!", told(steve, 2));
        assertEquals("Incorrect Usage! Please use: /gkspawn <type> <amount>", told(steve, 1));
        assertEquals(3, mobs().size());
        assertTrue(output().endsWith("Must be a player!\n"));
    }

    @Test
    void hitsGoBothWaysAndDeathCostsHalfThePurse() throws Exception {
        CraftPlayer steve = join("Steve");
        CraftPlayer alex = join("Alex");
        PClass.getPlayer(steve).ferocityCooldown = true;
        LivingEntity ghoul = spawn("crypt_ghoul");
        run("hit Steve " + ghoul.getEntityId());
        assertEquals(1995, ghoul.getHealth());
        assertEquals("§cCrypt Ghoul §a1995§f/§a2000§c❤", ghoul.getCustomName());
        // The ghoul hits for 30, taking the player from 100 to 70.
        run("hit " + ghoul.getEntityId() + " Steve");
        assertEquals(70, steve.getHealth());
        PlayerData.setPurseCoins(steve, 101);
        LivingEntity zealot = spawn("zealot");
        run("/tp Steve 9 64 9 0 0", "hit " + zealot.getEntityId() + " Steve");
        assertEquals(" ☠ You were killed by Zealot.", told(steve, 1));
        assertEquals(" ☠ Steve was killed by Zealot.", told(alex, 1));
        // Half of a 101-coin purse is lost, leaving 50.
        assertEquals(50, PlayerData.getPurseCoins(steve));
        // Health is restored only after the respawn ticks below.
        assertEquals(70, steve.getHealth());
        run("tick 2");
        assertEquals(100, steve.getHealth());
        // With no bed spawn, at the world's spawn; with one, there
        assertEquals(0.5, steve.getLocation().getZ());
        // After a spawn point is set at X 5, dying again moves the respawn there.
        run("/tp Steve 5 64 5 0 0", "/spawnpoint Steve", "/tp Steve 9 64 9 0 0", "hit " + zealot.getEntityId() + " Steve", "tick 2");
        assertEquals(5, steve.getLocation().getX());
    }

    @Test
    void damageRules() {
        CraftPlayer steve = join("Steve");
        PClass ps = PClass.getPlayer(steve);
        ps.ferocityCooldown = true;
        LivingEntity ghoul = spawn("crypt_ghoul");
        // Sharpness 5 adds 0.25 to the multiplier of a sword
        run("/give Steve DIAMOND_SWORD", "/enchant Steve DAMAGE_ALL 5", "hit Steve " + ghoul.getEntityId());
        // Base damage 5 times 1.25 is 6.25.
        assertEquals(2000 - 6.25, ghoul.getHealth());
        // Crit chance 100 always crits; crit damage 50 takes 1.5 times
        ps.bonusWithReason.put("crit", map(SkyblockStats.CRIT_CHANCE, 100));
        ps.bonusWithReason.get("crit").put(SkyblockStats.CRIT_DAMAGE, 50.0);
        run("hit Steve " + ghoul.getEntityId());
        // 6.25 times 1.5 is 9.375.
        assertEquals(2000 - 6.25 - 9.375, ghoul.getHealth());
        // Ferocity 200: two extra hits, and no third as no roll is below 0
        ps.bonusWithReason.put("crit", map(SkyblockStats.FEROCITY, 200));
        ps.ferocityCooldown = false;
        run("hit Steve " + ghoul.getEntityId());
        assertEquals(2000 - 6.25 - 9.375 - 3 * 6.25, ghoul.getHealth());
        // Defense 100 halves a hit; a true-damage mob is held back by true defense alone
        ps.bonusWithReason.put("defense", map(SkyblockStats.DEFENSE, 100));
        run("hit " + ghoul.getEntityId() + " Steve");
        // The ghoul's 30 halved is 15, taking the player from 100 to 85.
        assertEquals(85, steve.getHealth());
        // Replacing the defense key removes the plain defense, so the later ghoul hit lands in
        // full.
        ps.bonusWithReason.put("defense", map(SkyblockStats.TRUE_DEFENSE, 1100));
        run("hit " + new SEntity(steve, SEntityType.REVENANT_HORROR).getEntity().getEntityId() + " Steve");
        // The revenant's hit takes 50 after true defense, from 85 to 35.
        assertEquals(35, steve.getHealth());
        // Absorption larger than a hit takes all of it and keeps the rest
        ps.setAbsorption(40);
        run("hit " + ghoul.getEntityId() + " Steve");
        assertEquals(35, steve.getHealth());
        // The full 30 of the ghoul's hit comes out of the 40 of absorption, leaving 10 and the
        // health untouched.
        assertEquals(10, ps.getAbsorption());
    }

    /**
     * Collects the damage of each custom dragon damage event in the order received, for the test
     * below to read.
     */
    public static class DragonListener implements Listener {
        final List<Double> damage = new ArrayList<>();

        @EventHandler
        public void onDragonDamage(CustomDragonDamageEvent e) {
            damage.add(e.getDamage());
        }
    }

    @Test
    void dragonHitsAreReportedAndTracerArrowsHome() {
        join("Steve");
        DragonListener listener = new DragonListener();
        server.getPluginManager().registerEvents(listener, Main.getMain());
        run("/summon ender_dragon 5 64 3");
        // Index 1 is the dragon, after the player who joined first.
        LivingEntity dragon = entities(LivingEntity.class).get(1);
        run("hit Steve " + dragon.getEntityId());
        // The hit is reported only once a tick passes.
        assertTrue(listener.damage.isEmpty());
        run("tick");
        assertEquals(5, listener.damage.get(0));
        // Facing yaw -90, the player looks along +X, so a plain arrow has no Z speed.
        run("/tp Steve 0 64 0 -90 0", "/give Steve BOW", "shoot Steve", "tick");
        assertEquals(0, entities(Arrow.class).get(0).getVelocity().getZ(), 1e-9);
        run("/give Steve BOW 1 {ExtraAttributes: {enchantments: {DragonTracer: 5}}}", "slot Steve 1", "shoot Steve", "tick");
        // The dragon lies at Z 3, and a tracer arrow turns toward it within one tick.
        assertTrue(entities(Arrow.class).get(1).getVelocity().getZ() > 0.5);
    }
}
