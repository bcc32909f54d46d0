/*
 * Pairs each stat with the name shown in lore and the unit written after its value, so a stat line
 * reads "Name: +value" followed by the unit.
 */
package gk.skyblock.utils.enums;

public enum SkyblockStats {
    /**
     * HEALTH and MAX_HEALTH share the name "Health"; lore building and StatsUtils skip HEALTH, so
     * only MAX_HEALTH is shown or read from items.
     */
    HEALTH("Health", ReforgeType2.NUMBER),
    MAX_HEALTH("Health", ReforgeType2.NUMBER),
    DEFENSE("Defense", ReforgeType2.NUMBER),
    TRUE_DEFENSE("True Defense", ReforgeType2.NUMBER),
    DAMAGE("Damage", ReforgeType2.NUMBER),
    STRENGTH("Strength", ReforgeType2.NUMBER),
    SPEED("Speed", ReforgeType2.NUMBER),
    /**
     * PERCENT stats get "%" after the value, so a crit chance of 50 shows as "+50%".
     */
    CRIT_CHANCE("Crit Chance", ReforgeType2.PERCENT),
    CRIT_DAMAGE("Crit Damage", ReforgeType2.PERCENT),
    /**
     * Shown as Intelligence, but StatsUtils reads it from the NBT key "basemana" rather than the
     * shown name.
     */
    MAX_MANA("Intelligence", ReforgeType2.NUMBER),
    SEA_CREATURE_CHANCE("Sea Creature Chance", ReforgeType2.PERCENT),
    MAGIC_FIND("Magic Find", ReforgeType2.NUMBER),
    PET_LUCK("Pet Luck", ReforgeType2.NUMBER),
    ABILITY_DAMAGE("Ability Damage", ReforgeType2.PERCENT),
    FEROCITY("Ferocity", ReforgeType2.NUMBER);

    private final String name;
    private final ReforgeType2 reforgeType2;

    SkyblockStats(String name, ReforgeType2 reforgeType2) {
        this.name = name;
        this.reforgeType2 = reforgeType2;
    }

    public String getName() {
        return name;
    }

    /**
     * The token a pet's lore holds in place of this stat's value, e.g. "%STRENGTH%".
     */
    public String getPlaceholder() {
        return "%" + name() + "%";
    }

    public ReforgeType2 getReforgeType2() {
        return reforgeType2;
    }

    /**
     * The unit written after a stat's value.
     */
    public enum ReforgeType2 {
        NUMBER(""),
        PERCENT("%");

        private final String string;

        ReforgeType2(String string) {
            this.string = string;
        }

        public String getString() {
            return string;
        }
    }
}
