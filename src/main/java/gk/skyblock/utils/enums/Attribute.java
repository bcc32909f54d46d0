package gk.skyblock.utils.enums;

/**
 * Pet stat names as pet files write them, each with the SkyblockStats constant it raises.
 */
public enum Attribute {
    strength("STRENGTH"),
    intelligence("MAX_MANA"),
    speed("SPEED"),
    defense("DEFENSE"),
    health("MAX_HEALTH"),
    critChance("CRIT_CHANCE"),
    critDamage("CRIT_DAMAGE");

    private final String skyblockStatName;

    Attribute(String skyblockStatName) {
        this.skyblockStatName = skyblockStatName;
    }

    public static Attribute get(String name) {
        for (Attribute attribute : values()) {
            if (attribute.name().equals(name)) return attribute;
        }
        return null;
    }

    public String getSkyblockStatName() {
        return skyblockStatName;
    }
}
