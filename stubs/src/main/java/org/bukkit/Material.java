// Stand-in for Bukkit 1.8.8's org.bukkit.Material: the 1.8 names and ids of the blocks and items used here.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), SAPLING(6), BEDROCK(7), GOLD_ORE(14), IRON_ORE(15), COAL_ORE(16), LOG(17),
    LEAVES(18), LAPIS_ORE(21), WEB(30), YELLOW_FLOWER(37), RED_ROSE(38), OBSIDIAN(49), STAINED_GLASS(95), DIAMOND_ORE(56), DIAMOND_BLOCK(57),
    REDSTONE_ORE(73), NETHERRACK(87), GLOWSTONE(89), ENDER_STONE(121), EMERALD_ORE(129), QUARTZ_ORE(153),
    STAINED_GLASS_PANE(160), LEAVES_2(161), LOG_2(162), BARRIER(166), DOUBLE_PLANT(175),
    BOW(261), ARROW(262), DIAMOND(264), IRON_INGOT(265), STONE_SWORD(272), STONE_PICKAXE(274), DIAMOND_SWORD(276), DIAMOND_HELMET(310),
    DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313), PAPER(339), WATCH(347), ROTTEN_FLESH(367), SKULL_ITEM(397),
    ENCHANTED_BOOK(403), PRISMARINE_CRYSTALS(410), MUTTON(423);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    @Deprecated
    public int getId() {
        return id;
    }

    @Deprecated
    public static Material getMaterial(int id) {
        for (Material m : values()) {
            if (m.id == id) return m;
        }
        return null;
    }

    public static Material getMaterial(String name) {
        for (Material m : values()) {
            if (m.name().equals(name)) return m;
        }
        return null;
    }

    /**
     * Bukkit's matchMaterial also takes a numeric id and drops non-word characters after turning
     * whitespace into underscores; this one takes names only and strips a "minecraft:" prefix
     * instead.
     */
    public static Material matchMaterial(String name) {
        return getMaterial(name.toUpperCase().replace("MINECRAFT:", "").replace(' ', '_'));
    }
}
