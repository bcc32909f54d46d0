// Stand-in for Bukkit 1.8.8's org.bukkit.enchantments.Enchantment: the vanilla enchantments used here.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public class Enchantment {
    private static final Map<String, Enchantment> byName = new HashMap<>();

    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment(0, "PROTECTION_ENVIRONMENTAL");
    public static final Enchantment DAMAGE_ALL = new Enchantment(16, "DAMAGE_ALL");
    public static final Enchantment DAMAGE_UNDEAD = new Enchantment(17, "DAMAGE_UNDEAD");
    public static final Enchantment DAMAGE_ARTHROPODS = new Enchantment(18, "DAMAGE_ARTHROPODS");
    public static final Enchantment DURABILITY = new Enchantment(34, "DURABILITY");
    public static final Enchantment ARROW_DAMAGE = new Enchantment(48, "ARROW_DAMAGE");

    private final int id;
    private final String name;

    private Enchantment(int id, String name) {
        this.id = id;
        this.name = name;
        byName.put(name, this);
    }

    @Deprecated
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static Enchantment getByName(String name) {
        return name == null ? null : byName.get(name);
    }

    @Deprecated
    public static Enchantment getById(int id) {
        // Only the six constants above are known, so any other vanilla id gives null, where Bukkit
        // knows them all.
        for (Enchantment e : byName.values()) {
            if (e.id == id) return e;
        }
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}
