/*
 * Contract for a pet ability: identity and display names, hooks for kills, equip and unequip, and
 * dealt or taken damage returning a double, plus its allowed rarities, base values for lore
 * placeholders, and the lore lines.
 */
package gk.skyblock.api;

import gk.skyblock.utils.enums.Rarity;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public interface PetAbility {

    public String getName();

    public String getDisplayName();

    void onKill(EntityDeathEvent e);

    void onEquip(Player p);

    void onUnequip(Player p);
    
    double onDealDamage(EntityDamageByEntityEvent e);
    
    double onTakeDamage(EntityDamageEvent e, double damage);

    public ArrayList<Rarity> validRarities();
    
    HashMap<String, Double> getPlaceHolderSlotsBaseValue();
    
    ArrayList<String> getLore();
}
