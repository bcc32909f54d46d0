package gk.skyblock.utils;

import gk.skyblock.utils.enums.GemstoneTypes;

import org.bukkit.ChatColor;

public class GemstoneSlot {
    private final GemstoneTypes type;
    private final boolean unlocked;

    public GemstoneSlot(GemstoneTypes type, boolean unlocked) {
        this.type = type;
        this.unlocked = unlocked;
    }

    /**
     * The slot as lore shows it, e.g. "§8[§c❤§8]"; grey while locked.
     */
    public String finalSlot() {
        String glyph = type.getPrefix() == null ? ChatColor.WHITE + "⚔" : type.getPrefix();
        return ChatColor.DARK_GRAY + "[" + (unlocked ? glyph : ChatColor.GRAY + ChatColor.stripColor(glyph)) + ChatColor.DARK_GRAY + "]";
    }

    /**
     * The slot as NBT stores it, e.g. "RUBY" or "RUBY_LOCKED".
     */
    public String internal() {
        return type.name() + (unlocked ? "" : "_LOCKED");
    }
}
