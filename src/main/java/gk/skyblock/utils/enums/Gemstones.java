package gk.skyblock.utils.enums;

/**
 * Gem qualities. A gem's id joins its quality and its type.
 */
public enum Gemstones {
    ROUGH,
    FLAWED,
    FINE;

    public static int getId(String gem, String type) {
        return GemstoneTypes.valueOf(type).ordinal() * values().length + valueOf(gem).ordinal();
    }
}
