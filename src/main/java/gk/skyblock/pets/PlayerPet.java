package gk.skyblock.pets;

import gk.skyblock.Files;
import gk.skyblock.PClass;
import gk.skyblock.api.Pet;
import gk.skyblock.api.PetAbility;
import gk.skyblock.utils.PlayerData;
import gk.skyblock.utils.datastructure.tuples.ImmutableDuplet;
import gk.skyblock.utils.enums.Attribute;
import gk.skyblock.utils.enums.Rarity;
import gk.skyblock.utils.enums.SkyblockStats;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A player's active pet: its level, its stats and abilities on the owner, and its two stands.
 * The latest one created for an owner is the one get returns.
 */
public class PlayerPet {
    private static final HashMap<UUID, PlayerPet> pets = new HashMap<>();

    private int level;
    private String type;
    private Rarity rarity;
    private final Player owner;
    private ArmorStand first;
    private ArmorStand second;

    /**
     * exp and pet are not kept: newPet reads the pet from the owner's data.
     */
    public PlayerPet(int level, double exp, UUID pet, String type, Rarity rarity, Player owner) {
        this.level = level;
        this.type = type;
        this.rarity = rarity;
        this.owner = owner;
        pets.put(owner.getUniqueId(), this);
    }

    public static PlayerPet get(UUID owner) {
        return pets.get(owner);
    }

    /**
     * The PlayerPet one of whose stands this is, or null.
     */
    public static PlayerPet of(ArmorStand stand) {
        for (PlayerPet pp : pets.values()) {
            if (stand.equals(pp.first) || stand.equals(pp.second)) return pp;
        }
        return null;
    }

    /**
     * Equips the owner's pet of this UUID: stats under the reason "Pet", abilities, stands.
     */
    public void newPet(UUID pet) {
        ConfigurationSection data = PlayerData.getPet(owner, pet);
        type = data.getString("type");
        rarity = Rarity.valueOf(data.getString("rarity"));
        level = data.getInt("level");
        PetTemplate template = PetTemplate.get(type, rarity);
        HashMap<SkyblockStats, Double> stats = new HashMap<>();
        for (ImmutableDuplet<Attribute, Double> upgrade : template.getStatsUpgrade()) {
            stats.put(SkyblockStats.valueOf(upgrade.getFirst().getSkyblockStatName()), upgrade.getSecond() * level);
        }
        PClass.getPlayer(owner).bonusWithReason.put("Pet", stats);
        for (Pet p : Files.registeredPets) {
            if (!p.getName().equals(type)) continue;
            PClass.getPlayerPets().put(owner, p);
            for (PetAbility ability : p.getAbilities()) {
                if (ability.validRarities().contains(rarity)) ability.onEquip(owner);
            }
            break;
        }
        first = stand();
        first.setCustomName("§8[§7Lvl " + level + "§8] §6" + template.getName());
        first.setCustomNameVisible(true);
        second = stand();
        second.setHelmet(head());
    }

    private ArmorStand stand() {
        ArmorStand stand = owner.getWorld().spawn(owner.getLocation(), ArmorStand.class);
        stand.setVisible(false);
        stand.setSmall(true);
        stand.setGravity(false);
        return stand;
    }

    private static ItemStack head() {
        return new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
    }

    /**
     * Shows or hides the name and the head.
     */
    public void show(boolean visible) {
        first.setCustomNameVisible(visible);
        second.setHelmet(visible ? head() : null);
    }

    public Player getOwner() {
        return owner;
    }

    public ArmorStand getFirstArmorStand() {
        return first;
    }

    public ArmorStand getSecondArmorStand() {
        return second;
    }

    public int getLevel() {
        return level;
    }
}
