package gk.skyblock.utils.enums;

import org.bukkit.ChatColor;

/**
 * Gem slot kinds. A kind with a prefix is a gem of its own; COMBAT takes any combat gem.
 */
public enum GemstoneTypes {
    RUBY(ChatColor.RED + "❤"),
    AMETHYST(ChatColor.DARK_PURPLE + "❈"),
    COMBAT(null);

    private final String prefix;

    GemstoneTypes(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }
}
