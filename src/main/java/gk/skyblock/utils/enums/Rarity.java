/*
 * Lists five rarities from common to legendary, each with a chat colour. Lore footers start with
 * the colour, then bold, then the constant name, which is how ReforgeUse recognises a footer line.
 */
package gk.skyblock.utils.enums;

import org.bukkit.ChatColor;

public enum Rarity {
    COMMON(ChatColor.WHITE),
    UNCOMMON(ChatColor.GREEN),
    RARE(ChatColor.BLUE),
    EPIC(ChatColor.DARK_PURPLE),
    LEGENDARY(ChatColor.GOLD);

    private final ChatColor color;

    Rarity(ChatColor color) {
        this.color = color;
    }

    public String getName() {
        return name();
    }

    public String getColor() {
        return color.toString();
    }

    public String getBoldedColor() {
        return color.toString() + ChatColor.BOLD;
    }
}
