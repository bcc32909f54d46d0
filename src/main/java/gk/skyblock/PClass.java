/*
 * Keeps each online player's stats and state in a static map keyed by UUID, read through
 * getPlayer. A PClass must get its UUID through setUUID before addPlayer, because addPlayer keys
 * it by that field. getStat computes a stat fresh on every call from the stored base, the
 * reason-keyed bonuses, the held item's and armor's attributes and the held item id's bonus, and
 * then applies each reason-keyed multiplier. The public fields are plain per-player state that
 * other code reads and writes.
 */
package gk.skyblock;

import gk.skyblock.api.Pet;
import gk.skyblock.utils.StatsUtils;
import gk.skyblock.utils.enums.SkyblockStats;
import gk.skyblock.utils.nbt.NBTItem;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A player's stats and state while online. Stats are summed from the base values, the bonuses
 * kept by reason, the held item and the armor worn, then multiplied.
 */
public class PClass {
    /**
     * Keyed by UUID, so the same entry is found even through a newer Player object for the same
     * player.
     */
    private static final HashMap<UUID, PClass> players = new HashMap<>();
    /**
     * One map shared by all players, handed out as it is by getPlayerPets.
     */
    private static final HashMap<Player, Pet> playerPets = new HashMap<>();

    private UUID uuid;
    private Player player;
    public Inventory lastInventory;
    public boolean ferocityCooldown;
    public Block brokenBlock;
    public int lastPickedUpCoins;
    /**
     * The outer key is a reason, so one source's bonuses can be replaced or removed without
     * touching the others; getStat adds all of them.
     */
    public HashMap<String, HashMap<SkyblockStats, Double>> bonusWithReason = new HashMap<>();
    /**
     * Applied after all additions; a stat missing from a reason's map counts as a factor of 1.
     */
    public HashMap<String, HashMap<SkyblockStats, Double>> multiplyStats = new HashMap<>();
    /**
     * Keyed by item id, and counted only while an item whose ExtraAttributes id matches is in
     * hand.
     */
    private final HashMap<String, HashMap<SkyblockStats, Double>> itemStatBonus = new HashMap<>();
    /**
     * Base values; getStat reads a missing stat as 0.
     */
    private final HashMap<SkyblockStats, Double> stats = new HashMap<>();
    private double absorption;
    private UUID lastAttackedEntity;
    private SlayerQuest slayerQuest;

    /**
     * Starts with HEALTH and MAX_HEALTH at 100, and the UUID stays null until setUUID.
     */
    public PClass(Player player) {
        this.player = player;
        stats.put(SkyblockStats.HEALTH, 100.0);
        stats.put(SkyblockStats.MAX_HEALTH, 100.0);
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getBukkitPlayer() {
        return player;
    }

    /**
     * Keys by the uuid field, so setUUID must be called first; a later PClass with the same UUID
     * replaces the earlier one.
     */
    public static void addPlayer(PClass pClass) {
        players.put(pClass.uuid, pClass);
    }

    /**
     * Null for a player who was never added.
     */
    public static PClass getPlayer(Player player) {
        return players.get(player.getUniqueId());
    }

    public static HashMap<Player, Pet> getPlayerPets() {
        return playerPets;
    }

    /**
     * Adds the pet kind to Files.registeredPets; onEnable registers the ender dragon this way.
     */
    public static void registerPet(Pet pet) {
        Files.registeredPets.add(pet);
    }

    /**
     * HEALTH is the current health alone; every other stat adds up its sources, then takes each
     * multiplier.
     */
    public double getStat(SkyblockStats stat) {
        // Example: base STRENGTH 10, a reason bonus of 5, a held sword giving 20, no item-id bonus
        // and one multiplier of 1.5 give (10 + 5 + 20) * 1.5 = 52.5.
        double value = stats.getOrDefault(stat, 0.0);
        // HEALTH skips every bonus and multiplier and returns exactly what setStat stored.
        if (stat == SkyblockStats.HEALTH) return value;
        for (HashMap<SkyblockStats, Double> bonus : bonusWithReason.values()) {
            value += bonus.getOrDefault(stat, 0.0);
        }
        ItemStack hand = player.getItemInHand();
        value += StatsUtils.getAttributes(hand).getOrDefault(stat, 0.0);
        for (ItemStack armor : player.getInventory().getArmorContents()) {
            value += StatsUtils.getAttributes(armor).getOrDefault(stat, 0.0);
        }
        // Only a non-air item is looked up by its id, and an id with no stored bonus adds nothing.
        if (hand != null && hand.getType() != Material.AIR) {
            HashMap<SkyblockStats, Double> bonus = getItemStatBonus(new NBTItem(hand).getOrCreateCompound("ExtraAttributes").getString("id"));
            if (bonus != null) value += bonus.getOrDefault(stat, 0.0);
        }
        // Factors compound: reasons giving 1.5 and 2 multiply the sum by 3.
        for (HashMap<SkyblockStats, Double> multiplier : multiplyStats.values()) {
            value *= multiplier.getOrDefault(stat, 1.0);
        }
        return value;
    }

    public void setStat(SkyblockStats stat, double value) {
        stats.put(stat, value);
    }

    /**
     * Calling again with the same reason and stat replaces that factor instead of stacking it.
     */
    public void setMultiplyStat(String reason, SkyblockStats stat, double value) {
        multiplyStats.computeIfAbsent(reason, k -> new HashMap<>()).put(stat, value);
    }

    /**
     * The bonus an item id gives while held, or null when there is none.
     */
    public HashMap<SkyblockStats, Double> getItemStatBonus(String itemId) {
        return itemStatBonus.get(itemId);
    }

    /**
     * Replaces any earlier bonus for the same id.
     */
    public void setItemStatBonus(String itemId, HashMap<SkyblockStats, Double> bonus) {
        itemStatBonus.put(itemId, bonus);
    }

    public double getAbsorption() {
        return absorption;
    }

    public void setAbsorption(double absorption) {
        this.absorption = absorption;
    }

    public UUID getLastAttackedEntity() {
        return lastAttackedEntity;
    }

    public void setLastAttackedEntity(UUID lastAttackedEntity) {
        this.lastAttackedEntity = lastAttackedEntity;
    }

    /**
     * Null while the player has no slayer quest.
     */
    public SlayerQuest getSlayerQuest() {
        return slayerQuest;
    }

    /**
     * Drops the quest, so getSlayerQuest returns null afterwards.
     */
    public void failSlayerQuest() {
        slayerQuest = null;
    }

    public static class SlayerQuest {
        private int killed;

        public int getKilled() {
            return killed;
        }
    }
}
