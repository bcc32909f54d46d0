package gk.skyblock.api.armorevents;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Fires ArmorEquipEvent for a click on an armor slot and for a right-click with an armor piece
 * whose slot is empty. The server itself then moves the item.
 */
public class ArmorListener implements Listener {

    private static boolean isAir(ItemStack item) {
        return item == null || item.getType() == Material.AIR;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if (e.getSlotType() != InventoryType.SlotType.ARMOR) return;
        // Raw slots 5..8 of the player's own inventory view: helmet, chestplate, leggings, boots.
        ArmorType type = ArmorType.values()[e.getRawSlot() - 5];
        ItemStack old = e.getCurrentItem(), cursor = e.getCursor();
        // Nothing moves when both are empty, or when the cursor holds something not worn there.
        if (isAir(cursor) ? isAir(old) : ArmorType.matchType(cursor) != type) return;
        ArmorEquipEvent event = new ArmorEquipEvent((Player) e.getWhoClicked(), type, old, cursor);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) e.setCancelled(true);
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        ArmorType type = ArmorType.matchType(e.getItem());
        // getArmorContents() runs boots, leggings, chestplate, helmet.
        if (type == null || !isAir(e.getPlayer().getInventory().getArmorContents()[3 - type.ordinal()])) return;
        ArmorEquipEvent event = new ArmorEquipEvent(e.getPlayer(), type, null, e.getItem());
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) e.setCancelled(true);
    }
}
