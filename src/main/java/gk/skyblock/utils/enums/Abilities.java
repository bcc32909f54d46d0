package gk.skyblock.utils.enums;

/**
 * Pet abilities a pet template can name.
 */
public enum Abilities {
    endStrike,
    oneWithTheDragon,
    superior;

    public static Abilities get(String name) {
        for (Abilities ability : values()) {
            if (ability.name().equals(name)) return ability;
        }
        return null;
    }
}
