package gk.skyblock.pets;

import gk.skyblock.utils.datastructure.tuples.ImmutableDuplet;
import gk.skyblock.utils.enums.Abilities;
import gk.skyblock.utils.enums.Attribute;
import gk.skyblock.utils.enums.Rarity;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * A pet's name, lore and per-level stats at one rarity.
 */
public class PetTemplate {
    private static final HashMap<String, PetTemplate> templates = new HashMap<>();

    private final String name;
    private final List<String> lore;
    private final List<ImmutableDuplet<Attribute, Double>> statsUpgrade;

    private PetTemplate(String name, List<String> lore, List<ImmutableDuplet<Attribute, Double>> statsUpgrade) {
        this.name = name;
        this.lore = lore;
        this.statsUpgrade = statsUpgrade;
    }

    /**
     * Replaces any template of the same name and rarity.
     */
    public static void addPetToTemplate(String name, String texture, Rarity rarity, List<String> lore, Set<Abilities> abilities,
                                        List<ImmutableDuplet<Abilities, List<ImmutableDuplet<String, Double>>>> upgradePerLevel,
                                        List<ImmutableDuplet<Attribute, Double>> statsUpgrade) {
        templates.put(name + ":" + rarity, new PetTemplate(name, lore, statsUpgrade));
    }

    /**
     * Null when no such template was added.
     */
    public static PetTemplate get(String name, Rarity rarity) {
        return templates.get(name + ":" + rarity);
    }

    public String getName() {
        return name;
    }

    public List<String> getLore() {
        return lore;
    }

    /**
     * Per-level value of each attribute; an attribute may be listed more than once.
     */
    public List<ImmutableDuplet<Attribute, Double>> getStatsUpgrade() {
        return statsUpgrade;
    }
}
