/*
 * Damages every valid living entity near a centre entity for a fixed amount, credits each hit to
 * the damaging player, and reports the hit count and total damage in chat. All of this runs inside
 * the constructor, so the damage lands when the event object is created. The handler-list
 * accessors and the cancel flag only meet the Bukkit event contract.
 */
package gk.skyblock.api;

import gk.skyblock.PClass;
import gk.skyblock.customitems.RightClick;
import gk.skyblock.utils.ItemStackUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class SkyblockMagicDamageEvent extends PlayerEvent implements Cancellable {

    private static final HandlerList HANDLERS = new HandlerList();
    private boolean isCancelled;

    public SkyblockMagicDamageEvent(Player damager, Entity center, double damage, double nearbyX, double nearbyY, double nearbyZ, String name) {
        super(damager);
        DecimalFormat formatter = new DecimalFormat("#,###");
        formatter.setGroupingUsed(true);

        List<Entity> nearby = center.getNearbyEntities(nearbyX, nearbyY, nearbyZ);
        // Every entity that is not a valid target (including the damager) is subtracted in the loop below
        int amount = nearby.size();

        // Iterates over a copy, so the loop never walks the list returned by getNearbyEntities
        // directly.
        for (Entity e : new ArrayList<>(nearby)) {
            // Armor stands, entities with "NPC" metadata, players and ender dragons are skipped.
            // Each skip lowers the hit count.
            if (!(e instanceof LivingEntity) || (e instanceof ArmorStand) || e.hasMetadata("NPC") || (e instanceof Player) || (e instanceof EnderDragon)){
                amount--;
                continue;
            }
            ItemStackUtil.setDamageIndicator(e.getLocation(), false, damage);
            // Records the player as last attacker and as killer in RightClick.killerMap before the
            // damage, so a kill caused by this hit is attributed to them.
            PClass.getPlayer(damager).setLastAttackedEntity(e.getUniqueId());
            RightClick.killerMap.put(e, damager);

            ((LivingEntity) e).damage(damage);
        }

        // No message is sent when nothing valid was hit.
        if (amount <= 0){
            return;
        }
        // The total is damage times hit count, grouped by the formatter. For example, 1500 damage
        // on 3 enemies prints "4,500".
        player.sendMessage(ChatColor.GRAY + "Your " + name + " hit " + ChatColor.RED + amount + ChatColor.GRAY + " enemies for " + ChatColor.RED + formatter.format(damage * amount) + ChatColor.GRAY + " damage.");

    }

    /**
     * All three static accessors return the same shared list; Bukkit looks up getHandlerList by
     * name.
     */
    public static HandlerList getHandlersList() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }

    public static HandlerList getHandler() {
        return HANDLERS;
    }

    public HandlerList getHandlers(){
        return HANDLERS;
    }

    @Override
    public boolean isCancelled(){
        return isCancelled;
    }

    @Override
    public void setCancelled(boolean b){
        isCancelled = b;
    }

}
