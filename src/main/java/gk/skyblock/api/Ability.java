package gk.skyblock.api;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * An item ability, registered in Main.registeredAbilities under its entry in abilities.yml.
 */
public interface Ability {

    /**
     * Called with a PlayerInteractEvent, PlayerItemHeldEvent or ArmorEquipEvent.
     */
    void triggerEvent(Event e);

    void deactivateEvent(Player p);

    String abilityIdentifier();
}
