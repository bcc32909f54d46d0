/*
 * Base type for pets defined in code. The constructor fixes the rarity. A subclass supplies the
 * name, the kind, the allowed rarities, base stats and per-level gains by rarity, three abilities
 * and a texture. getAbilities gathers the three ability getters, in order, into a list.
 */
package gk.skyblock.api;

import gk.skyblock.utils.enums.PetKind;
import gk.skyblock.utils.enums.Rarity;
import gk.skyblock.utils.enums.SkyblockStats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * A pet kind written in code, registered with PClass.registerPet.
 */
public abstract class Pet {
    /**
     * Fixed at construction, and the key a pet's rarity-keyed stat maps are read with.
     */
    private final Rarity rarity;

    public Pet(Rarity rarity) {
        this.rarity = rarity;
    }

    public Rarity getRarity() {
        return rarity;
    }

    /**
     * The first, second and third ability, new objects on every call.
     */
    public ArrayList<PetAbility> getAbilities() {
        // A new mutable list on each call, so a caller can change it without touching the pet.
        return new ArrayList<>(Arrays.asList(getFirstAbility(), getSecondAbility(), getThirdAbility()));
    }

    public abstract String getName();

    public abstract PetKind getPetKind();

    public abstract ArrayList<Rarity> rarities();

    /**
     * Keyed by rarity, like addStatPerLevel, so a pet's numbers depend on the rarity it was built
     * with.
     */
    public abstract HashMap<Rarity, HashMap<SkyblockStats, Double>> baseStats();

    public abstract HashMap<Rarity, HashMap<SkyblockStats, Double>> addStatPerLevel();

    public abstract PetAbility getFirstAbility();

    public abstract PetAbility getSecondAbility();

    public abstract PetAbility getThirdAbility();

    public abstract String getTexture();
}
