package gk.skyblock.utils.enums;

/**
 * The plugin's own enchants, kept by name in the item's ExtraAttributes.enchantments.
 */
public enum Enchants {
    Growth,
    Ender_Slayer,
    Dragon_Hunter,
    Impaling,
    Cubism,
    First_Strike,
    Execute,
    Soul_Eater;

    public String getName() {
        return name().replace("_", " ");
    }
}
