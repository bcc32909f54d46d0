/*
 * Runs the dragon_rage ability. On a player interaction it reads damage and radius from Files
 * under its identifier and fires a SkyblockMagicDamageEvent from the player, which leaves the
 * actual damage to that event's listeners. Any other event kind is ignored, and deactivation does
 * nothing.
 */
package gk.skyblock.abilities;

import gk.skyblock.Files;
import gk.skyblock.api.Ability;
import gk.skyblock.api.SkyblockMagicDamageEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Right-click: magic damage to the mobs within the radius of abilities/items/dragon_rage.yml.
 */
public class DragonRage implements Ability {

    @Override
    public void triggerEvent(Event e) {
        // Only interactions carry the player this ability needs.
        if (!(e instanceof PlayerInteractEvent)) return;
        Player player = ((PlayerInteractEvent) e).getPlayer();
        String id = abilityIdentifier();
        double radius = Files.getDouble(id, "radius");
        // The single radius value fills all three radius arguments, and the player is passed both
        // as the source and as the first entity.
        SkyblockMagicDamageEvent event = new SkyblockMagicDamageEvent(player, player, Files.getDouble(id, "damage"), radius, radius, radius, Files.getName(id));
        Bukkit.getPluginManager().callEvent(event);
    }

    @Override
    public void deactivateEvent(Player p) {
    }

    @Override
    public String abilityIdentifier() {
        return "dragon_rage";
    }
}
