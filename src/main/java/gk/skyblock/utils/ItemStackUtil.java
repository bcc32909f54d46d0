/*
 * Holds two separate helpers: a floating damage number on a marker armor stand that is removed
 * after 20 ticks, and a check that at least four armor pieces name, in their NBT, a registered
 * ability with a given identifier.
 */
package gk.skyblock.utils;

import gk.skyblock.Main;
import gk.skyblock.api.Ability;
import gk.skyblock.utils.nbt.NBTItem;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class ItemStackUtil {

    private static final ChatColor[] CRIT_COLORS = {ChatColor.WHITE, ChatColor.YELLOW, ChatColor.GOLD, ChatColor.RED};

    /**
     * Shows the damage for a second on an invisible armor stand near the location.
     */
    public static void setDamageIndicator(Location loc, boolean crit, double damage) {
        // Groups thousands and rounds to a whole number, so 12345.6 becomes "12,346".
        String text = new DecimalFormat("#,###").format(damage);
        String name = ChatColor.GRAY + text;
        if (crit) {
            text = "\u2727" + text + "\u2727";
            StringBuilder b = new StringBuilder();
            // Colours cycle by character position, commas included: in "✧12✧" the parts are white,
            // yellow, gold and red.
            for (int i = 0; i < text.length(); i++) b.append(CRIT_COLORS[i % CRIT_COLORS.length]).append(text.charAt(i));
            name = b.toString();
        }
        // Offsets up to half a block on x and z and half a block up, so numbers from hits on the
        // same spot do not overlap exactly.
        final ArmorStand stand = loc.getWorld().spawn(loc.clone().add(Math.random() - 0.5, 0.5, Math.random() - 0.5), ArmorStand.class);
        stand.setVisible(false);
        stand.setGravity(false);
        stand.setSmall(true);
        // A marker stand has no hitbox, so the number does not get in the way of clicks or
        // attacks.
        stand.setMarker(true);
        stand.setCustomName(name);
        stand.setCustomNameVisible(true);
        new BukkitRunnable() {
            @Override
            public void run() {
                stand.remove();
            }
        }.runTaskLater(Main.getMain(), 20);
    }

    /**
     * True when four pieces each name in ExtraAttributes[key] a registered ability with this
     * identifier.
     */
    public static boolean wasFullSet(ArrayList<ItemStack> armor, String key, String identifier) {
        int pieces = 0;
        for (ItemStack item : armor) {
            if (item == null || item.getType() == Material.AIR) continue;
            // Pieces whose key names no registered ability, or an ability with another identifier,
            // are not counted.
            Ability a = Main.registeredAbilities.get(new NBTItem(item).getOrCreateCompound("ExtraAttributes").getString(key));
            if (a != null && identifier.equals(a.abilityIdentifier())) pieces++;
        }
        // Uses at least four, so a list holding more than four matching items still passes.
        return pieces >= 4;
    }
}
