/*
 * Checks pets: a pet saved in the player's data file is spawned again on join with its stats and
 * damage effects, and players who hide pets get them hidden. It also checks that pet templates
 * come from the built-in pets and from files in the pets folder. Player data is written before the
 * player joins, so the plug-in reads it at join.
 */
package gk.skyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gk.skyblock.pets.PetTemplate;
import gk.skyblock.utils.enums.Rarity;
import gk.skyblock.utils.enums.SkyblockStats;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.LivingEntity;
import org.junit.jupiter.api.Test;

class PetTest extends ServerTest {

    CraftPlayer joinWithPet(boolean canSeePets) throws Exception {
        // The name-based UUID of 'OfflinePlayer:Steve' is the one an offline-mode server gives
        // Steve, so the file matches the joining player.
        UUID steve = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(StandardCharsets.UTF_8));
        String pet = UUID.randomUUID().toString();
        // The file names an active pet by a random ID and saves that pet as a level 100 LEGENDARY
        // EnderDragon.
        Files.write(new File("plugins/GKSkyblock/playerData/" + steve + ".yml").toPath(), ("activePet: " + pet + "\ncanSeePets: " + canSeePets
                + "\npets:\n  " + pet + ":\n    type: EnderDragon\n    rarity: LEGENDARY\n    level: 100\n").getBytes(StandardCharsets.UTF_8));
        return join("Steve");
    }

    @Test
    void theActivePetComesBackOnJoin() throws Exception {
        CraftPlayer steve = joinWithPet(true);
        PClass ps = PClass.getPlayer(steve);
        List<ArmorStand> stands = entities(ArmorStand.class);
        assertEquals("§8[§7Lvl 100§8] §6EnderDragon", stands.get(0).getCustomName());
        assertTrue(stands.get(0).isCustomNameVisible());
        // A level 100 LEGENDARY EnderDragon brings strength to 55.
        assertEquals(55, ps.getStat(SkyblockStats.STRENGTH), 1e-9);
        // Crit chance -100 and ferocityCooldown keep the hits below plain.
        ps.bonusWithReason.put("no crit", map(SkyblockStats.CRIT_CHANCE, -100));
        ps.ferocityCooldown = true;
        run("Steve /gkspawn zealot", "Steve /gkspawn crypt_ghoul");
        List<LivingEntity> mobs = entities(LivingEntity.class);
        // Indexes 3 and 4 are the Zealot and Crypt Ghoul, spawned after the three entities already
        // there.
        run("hit Steve " + mobs.get(3).getEntityId(), "hit Steve " + mobs.get(4).getEntityId());
        // The same hit takes 5 from the ghoul and 26 times that, 130, from the Zealot.
        assertEquals(13000 - 5 * 26, mobs.get(3).getHealth());
        assertEquals(2000 - 5, mobs.get(4).getHealth());
        run("/give Steve DIAMOND_SWORD 1 {ExtraAttributes: {id: ASPECT_OF_THE_DRAGONS}}");
        // The sword lands in the held slot, raising damage to 50 and strength from 55 to 88.
        assertEquals(50, ps.getStat(SkyblockStats.DAMAGE), 1e-9);
        assertEquals(88, ps.getStat(SkyblockStats.STRENGTH), 1e-9);
    }

    @Test
    void petsAreHiddenFromWhoChoseNotToSeeThem() throws Exception {
        joinWithPet(false);
        List<ArmorStand> stands = entities(ArmorStand.class);
        // For a player with canSeePets false, the name is hidden and the second stand carries no
        // helmet.
        assertFalse(stands.get(0).isCustomNameVisible());
        assertNull(stands.get(1).getHelmet());
    }

    @Test
    void templatesComeFromTheRegisteredPetsAndThePetFiles() throws Exception {
        List<String> epic = PetTemplate.get("EnderDragon", Rarity.EPIC).getLore();
        // The EPIC lore has the two lower abilities' placeholders but not superior, which only
        // LEGENDARY adds.
        assertTrue(epic.contains("%endStrike%") && epic.contains("%oneWithTheDragon%") && !epic.contains("%superior%"));
        assertTrue(PetTemplate.get("EnderDragon", Rarity.LEGENDARY).getLore().contains("%superior%"));
        // A minimal Wolf file with only a rare section: one unknown ability, howl, one known
        // ability, endStrike, and 0.5 strength per level.
        Files.write(new File("plugins/GKSkyblock/pets/Wolf.yml").toPath(), ("name: Wolf\nrare:\n  lore: [a wolf]\n  abilities:\n    howl:\n      x: 1\n"
                + "    endStrike:\n      strength: 2\n  upgrade_per_level:\n    strength: 0.5\n").getBytes(StandardCharsets.UTF_8));
        run("/gkreload");
        // An unknown ability is reported and skipped without stopping the load.
        assertTrue(output().contains("Couldn't find Ability howl! Skipping..."));
        assertEquals(0.5, PetTemplate.get("Wolf", Rarity.RARE).getStatsUpgrade().get(0).getSecond());
        // Rarities missing from the file give no template.
        assertNull(PetTemplate.get("Wolf", Rarity.EPIC));
    }
}
