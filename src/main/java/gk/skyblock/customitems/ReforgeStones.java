/*
 * Builds the static "Reforge Stones" menu from Files.reforgeStoneConfig through
 * CustomMaterials.menu and gives every stone the type REFORGE STONE.
 */
package gk.skyblock.customitems;

import gk.skyblock.Files;

import org.bukkit.inventory.Inventory;

public class ReforgeStones {
    public static Inventory inventory;

    public static void loadInv() {
        inventory = CustomMaterials.menu(Files.reforgeStoneConfig, "Reforge Stones", "REFORGE STONE");
    }
}
