/*
 * Defines an Epic and Legendary combat pet that has no base stats, gains strength and crit per
 * level, and offers three abilities. Each ability getter builds a fresh, stateless anonymous
 * PetAbility on every call. The first ability adds level-scaled damage against Endermen. The
 * second folds level-scaled damage and strength into the player's item stat bonus keyed
 * "ASPECT_OF_THE_DRAGONS". The third, valid only at Legendary, raises a fixed list of stats
 * through a multiplier entry keyed "EnderDragon_Pet". The hooks read the pet level through
 * PlayerPet.get on the player's UUID, so a PlayerPet entry must exist for that player whenever
 * they fire.
 */
package gk.skyblock.pets.pets;

import gk.skyblock.PClass;
import gk.skyblock.api.Pet;
import gk.skyblock.api.PetAbility;
import gk.skyblock.pets.PlayerPet;
import gk.skyblock.utils.enums.PetKind;
import gk.skyblock.utils.enums.Rarity;
import gk.skyblock.utils.enums.SkyblockStats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.bukkit.entity.Enderman;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class EnderDragon extends Pet {
    Rarity rarity;
    public EnderDragon(Rarity rarity) {
        super(rarity);
    }
    @Override
    public String getName() {
        return "EnderDragon";
    }

    @Override
    public PetKind getPetKind() {
        return PetKind.Combat;
    }

    @Override
    public ArrayList<Rarity> rarities() {
        return new ArrayList<>(Arrays.asList(Rarity.EPIC, Rarity.LEGENDARY));
    }

    @Override
    public HashMap<Rarity, HashMap<SkyblockStats, Double>> baseStats() {
        // An empty map, so a lookup of base stats finds nothing for either rarity.
        return new HashMap<>();
    }

    @Override
    public HashMap<Rarity, HashMap<SkyblockStats, Double>> addStatPerLevel() {
        HashMap<Rarity, HashMap<SkyblockStats, Double>> map = new HashMap<>();
        HashMap<SkyblockStats, Double> epic = new HashMap<>();
        epic.put(SkyblockStats.STRENGTH,0.5);
        epic.put(SkyblockStats.CRIT_CHANCE,0.10);
        epic.put(SkyblockStats.CRIT_DAMAGE,0.5);
        map.put(Rarity.EPIC,epic);
        // Legendary is given the very same map instance as Epic, so both rarities gain identical
        // per-level values, and changing an entry for one changes it for the other.
        map.put(Rarity.LEGENDARY,epic);
        return map;
    }

    @Override
    public PetAbility getFirstAbility() {
        return new PetAbility(){

            @Override
            public String getName() {
                return "endStrike";
            }

            @Override
            public ArrayList<String> getLore() {
                // The 0.25 listed under "x" in getPlaceHolderSlotsBaseValue matches the per-level
                // factor used in onDealDamage.
                return new ArrayList<>(Arrays.asList("&7Deal &a%ndStrkX% &7more damage to","&7end mobs."));
            }

            @Override
            public String getDisplayName() {
                return "End Strike";
            }

            @Override
            public void onKill(EntityDeathEvent e) {

            }

            @Override
            public void onEquip(Player p) {

            }

            @Override
            public void onUnequip(Player p) {

            }

            @Override
            public double onDealDamage(EntityDamageByEntityEvent e) {
               // Only Enderman targets get a bonus; any other target returns 0. The damager is
               // cast to Player, so this hook expects player-dealt damage. At pet level 40 it
               // returns 40 * 0.25 = 10.0.
               if (e.getEntity() instanceof Enderman) {
                   Player p = (Player) e.getDamager();
                   PlayerPet pp = PlayerPet.get(p.getUniqueId());
                   return pp.getLevel()*0.25;
               }
               return 0;
            }

            @Override
            public double onTakeDamage(EntityDamageEvent e, double damage) {
               // Incoming damage is passed through unchanged.
               return damage;
            }

            @Override
            public ArrayList<Rarity> validRarities() {
                return new ArrayList<>(Arrays.asList(Rarity.EPIC,Rarity.LEGENDARY));
            }

            @Override
            public HashMap<String, Double> getPlaceHolderSlotsBaseValue() {
                HashMap<String , Double> map = new HashMap<>();
                map.put("x",0.25);
                return map;
            }
        };
    }

    @Override
    public PetAbility getSecondAbility() {
        return new PetAbility(){

            @Override
            public String getName() {
                return "oneWithTheDragon";
            }

            @Override
            public String getDisplayName() {
                return "One With The Dragon";
            }

            @Override
            public ArrayList<String> getLore() {
                return new ArrayList<>(Arrays.asList("&7Buffs the Aspect of the","&7Dragons sword by &a%nWthThDrgnX &c❁ Damage","&7and &a%nWthThDrgnY &c❁ Strength&7."));
            }

            @Override
            public void onKill(EntityDeathEvent e) {

            }

            @Override
            public void onEquip(Player p) {
               // Reads the existing "ASPECT_OF_THE_DRAGONS" bonus, adds 0.5 damage and 0.3
               // strength per pet level (a missing stat counts as 0.0), and writes back a new map.
               // Only DAMAGE and STRENGTH are written back, so any other stats in the old bonus
               // map are not carried over. At level 100 with no prior bonus, this sets damage 50.0
               // and strength 30.0.
               PClass pS = PClass.getPlayer(p);
               PlayerPet pp = PlayerPet.get(p.getUniqueId());
               HashMap<SkyblockStats,Double> map = new HashMap<>();
               if(pS.getItemStatBonus("ASPECT_OF_THE_DRAGONS") != null) {
                   map.put(SkyblockStats.DAMAGE,pS.getItemStatBonus("ASPECT_OF_THE_DRAGONS").getOrDefault(SkyblockStats.DAMAGE,0.0)+0.5*pp.getLevel());
                   map.put(SkyblockStats.STRENGTH,pS.getItemStatBonus("ASPECT_OF_THE_DRAGONS").getOrDefault(SkyblockStats.STRENGTH,0.0)+0.3*pp.getLevel());
               } else {
                   map.put(SkyblockStats.DAMAGE,0.5*pp.getLevel());
                   map.put(SkyblockStats.STRENGTH,0.3*pp.getLevel());
               }
               pS.setItemStatBonus("ASPECT_OF_THE_DRAGONS",map);
            }

            @Override
            public void onUnequip(Player p) {
               PClass pS = PClass.getPlayer(p);
               PlayerPet pp = PlayerPet.get(p.getUniqueId());
               // Subtracts the same per-level amounts that onEquip added, so the bonus returns to
               // its earlier value only if the pet level is unchanged since equip. For example,
               // 50.0/30.0 at level 100 goes back to 0.0/0.0. With no bonus present, both stats
               // are set to 0.0.
               HashMap<SkyblockStats,Double> map = new HashMap<>();
               if(pS.getItemStatBonus("ASPECT_OF_THE_DRAGONS") != null) {
                   map.put(SkyblockStats.DAMAGE,pS.getItemStatBonus("ASPECT_OF_THE_DRAGONS").getOrDefault(SkyblockStats.DAMAGE,0.0)-0.5*pp.getLevel());
                   map.put(SkyblockStats.STRENGTH,pS.getItemStatBonus("ASPECT_OF_THE_DRAGONS").getOrDefault(SkyblockStats.STRENGTH,0.0)-0.3*pp.getLevel());
               } else {
                   map.put(SkyblockStats.DAMAGE,0.0);
                   map.put(SkyblockStats.STRENGTH,0.0);
               }
               pS.setItemStatBonus("ASPECT_OF_THE_DRAGONS",map);
            }

            @Override
            public double onDealDamage(EntityDamageByEntityEvent e) {
               return 0;
            }

            @Override
            public double onTakeDamage(EntityDamageEvent e, double damage) {
              return damage;
            }

            @Override
            public ArrayList<Rarity> validRarities() {
                return new ArrayList<>(Arrays.asList(Rarity.EPIC,Rarity.LEGENDARY));
            }

            @Override
            public HashMap<String, Double> getPlaceHolderSlotsBaseValue() {
                HashMap<String , Double> map = new HashMap<>();
                // The "x" and "y" base values equal the 0.5 and 0.3 per-level factors used in
                // onEquip and onUnequip.
                map.put("x",0.5);
                map.put("y",0.3);
                return map;
            }
        };
    }

    @Override
    public PetAbility getThirdAbility() {
        return new PetAbility(){

            @Override
            public String getName() {
                return "superior";
            }

            @Override
            public String getDisplayName() {
                return "Superior";
            }

            @Override
            public ArrayList<String> getLore() {
                return new ArrayList<>(Collections.singletonList("&7Increase all stats by &a%sprrX%."));
            }

            @Override
            public void onKill(EntityDeathEvent e) {

            }

            @Override
            public void onEquip(Player p) {
                PClass pS = PClass.getPlayer(p);
                PlayerPet pp = PlayerPet.get(p.getUniqueId());
                // Each listed stat gets 0.001 per pet level added to its current multiplier under
                // "EnderDragon_Pet", starting from 1.0 when absent. At level 100 this gives 1.1.
                // Equipping again without unequipping stacks the values, so 1.1 becomes 1.2.
                ArrayList<SkyblockStats> increasedStats = new ArrayList<>(Arrays.asList(SkyblockStats.MAX_HEALTH, SkyblockStats.DEFENSE, SkyblockStats.TRUE_DEFENSE, SkyblockStats.STRENGTH,SkyblockStats.SPEED,SkyblockStats.CRIT_CHANCE,SkyblockStats.CRIT_DAMAGE,SkyblockStats.MAX_MANA,SkyblockStats.SEA_CREATURE_CHANCE,SkyblockStats.MAGIC_FIND,SkyblockStats.PET_LUCK,SkyblockStats.ABILITY_DAMAGE, SkyblockStats.FEROCITY));
                for (SkyblockStats stat : increasedStats) {
                    pS.setMultiplyStat("EnderDragon_Pet",stat,pS.multiplyStats.getOrDefault("EnderDragon_Pet",new HashMap<>()).getOrDefault(stat,1.0)+0.001*pp.getLevel());
                }
            }

            @Override
            public void onUnequip(Player p) {
               PClass pS = PClass.getPlayer(p);
               // Removes the whole multiplier entry, which resets every boosted stat at once
               // whatever the pet level.
               pS.multiplyStats.remove("EnderDragon_Pet");
            }

            @Override
            public double onDealDamage(EntityDamageByEntityEvent e) {
               return 0;
            }

            @Override
            public double onTakeDamage(EntityDamageEvent e, double damage) {
               return damage;
            }

            @Override
            public ArrayList<Rarity> validRarities() {
                // Unlike the first two abilities, this one is valid only at Legendary.
                return new ArrayList<>(Collections.singletonList(Rarity.LEGENDARY));
            }

            @Override
            public HashMap<String, Double> getPlaceHolderSlotsBaseValue() {
                HashMap<String , Double> map = new HashMap<>();
                // The value 0.1 equals the 0.001 multiplier step of onEquip when expressed as a
                // percentage.
                map.put("x",0.1);
                return map;
            }
        };
    }

    @Override
    public String getTexture() {
        return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYWVjM2ZmNTYzMjkwYjEzZmYzYmNjMzY4OThhZjdlYWE5ODhiNmNjMThkYzI1NDE0N2Y1ODM3NGFmZTliMjFiOSJ9fX0=";
    }
}
