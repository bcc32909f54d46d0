/*
 * Routes player input and armor changes to abilities in the shared static registry
 * `Main.registeredAbilities`, keyed by strings stored in an item's `ExtraAttributes` NBT compound.
 * Clicks look up an "ability" or "bonusability" name, hotbar switches activate and deactivate
 * "specialbonus" abilities, and armor changes handle "fullset", "extrabonus" and "piecebonus"
 * abilities. Armor equips also turn Protection and Growth enchant levels into per-slot stat
 * bonuses in the player's `bonusWithReason` map, and removals drop them again. A stored name with
 * no registered Ability is ignored in every handler.
 */
package gk.skyblock.listeners;

import com.cryptomorin.xseries.XEnchantment;
import com.cryptomorin.xseries.XMaterial;

import gk.skyblock.Main;
import gk.skyblock.PClass;
import gk.skyblock.api.Ability;
import gk.skyblock.api.armorevents.ArmorEquipEvent;
import gk.skyblock.enchants.Enchanting;
import gk.skyblock.utils.ItemStackUtil;
import gk.skyblock.utils.enums.Enchants;
import gk.skyblock.utils.enums.SkyblockStats;
import gk.skyblock.utils.nbt.NBTItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Holds no state of its own; every decision is read from the item's NBT and the static registry
 * each time an event arrives.
 */
public class AbilityListeners implements Listener {

    @EventHandler
    public void onInteract(PlayerInteractEvent e){
        // Null or air items are skipped before wrapping, so interactions with an empty hand never
        // reach the NBT lookup.
        if(e.getItem() == null || e.getItem().getType() == XMaterial.AIR.parseMaterial()) return;
        NBTItem item = new NBTItem(e.getItem());
        String key = "";
        // Right clicks select the "ability" key and left clicks select "bonusability"; any other
        // action returns, so the key is always set before the lookup below.
        switch (e.getAction()){
            case RIGHT_CLICK_AIR:
            case RIGHT_CLICK_BLOCK: key = "ability"; break;
            case LEFT_CLICK_BLOCK:
            case LEFT_CLICK_AIR: key = "bonusability"; break;
            default: return;
        }
        // The ability fires only when the key exists and its value names a registered Ability,
        // which then receives the raw interact event.
        if(item.getOrCreateCompound("ExtraAttributes").hasKey(key) && Main.registeredAbilities.get(item.getOrCreateCompound("ExtraAttributes").getString(key)) != null) {
            Main.registeredAbilities.get(item.getOrCreateCompound("ExtraAttributes").getString(key)).triggerEvent(e);
        }
    }

    @EventHandler
    public void onHold(PlayerItemHeldEvent e){
        // Handles the item in the slot being switched to first, so its "specialbonus" ability is
        // triggered before the old item is dealt with below.
        if(e.getPlayer().getInventory().getItem(e.getNewSlot()) != null && e.getPlayer().getInventory().getItem(e.getNewSlot()).getType() != XMaterial.AIR.parseMaterial()) {
            NBTItem item = new NBTItem(e.getPlayer().getInventory().getItem(e.getNewSlot()));
            if (item.getOrCreateCompound("ExtraAttributes").hasKey("specialbonus") && Main.registeredAbilities.get(item.getOrCreateCompound("ExtraAttributes").getString("specialbonus")) != null) {
                Main.registeredAbilities.get(item.getOrCreateCompound("ExtraAttributes").getString("specialbonus")).triggerEvent(e);
            }
        }

        // Example: switching between two items that both carry bonus X triggers X for the new
        // item, and the deactivation below is skipped, so X stays active instead of being switched
        // off straight after.
        if(e.getPlayer().getInventory().getItem(e.getPreviousSlot()) != null && e.getPlayer().getInventory().getItem(e.getPreviousSlot()).getType() != XMaterial.AIR.parseMaterial()) {
            NBTItem item = new NBTItem(e.getPlayer().getInventory().getItem(e.getPreviousSlot()));
            ItemStack held = e.getPlayer().getInventory().getItem(e.getNewSlot());

            // Skipped when the newly held item carries the same bonus, which was just activated.
            if(item.getOrCreateCompound("ExtraAttributes").hasKey("specialbonus") && Main.registeredAbilities.get(item.getOrCreateCompound("ExtraAttributes").getString("specialbonus")) != null
                    && (held == null || held.getType() == XMaterial.AIR.parseMaterial() || !item.getOrCreateCompound("ExtraAttributes").getString("specialbonus").equals(new NBTItem(held).getOrCreateCompound("ExtraAttributes").getString("specialbonus")))){
                // Deactivation receives only the player, not the event.
                Main.registeredAbilities.get(item.getOrCreateCompound("ExtraAttributes").getString("specialbonus")).deactivateEvent(e.getPlayer());
            }
        }
    }

    @EventHandler
    public void onEquip(ArmorEquipEvent e){
        // The equip branch runs only when a real, non-air piece is being put on.
        if(e.getNewArmorPiece() != null && e.getNewArmorPiece().getType() != XMaterial.AIR.parseMaterial()) {
            NBTItem item = new NBTItem(e.getNewArmorPiece());
            // Armor as worn after the new piece replaces the old one
            ArrayList<ItemStack> armor = new ArrayList<>(Arrays.asList(e.getPlayer().getInventory().getArmorContents()));
            // Adds the new piece and removes the first element equal to the old piece; when the
            // old piece is null, `ArrayList.remove` drops the first null entry instead.
            armor.add(e.getNewArmorPiece());
            armor.remove(e.getOldArmorPiece());
            Ability ability = Main.registeredAbilities.get(item.getOrCreateCompound("ExtraAttributes").getString("fullset"));
            // The full-set ability fires only when it is registered, has an identifier, and
            // `ItemStackUtil.wasFullSet` accepts the rebuilt armor list for that identifier.
            if(ability != null
                    && ability.abilityIdentifier() != null
                    && Main.registeredAbilities.get(item.getOrCreateCompound("ExtraAttributes").getString("fullset")) != null
                    && ItemStackUtil.wasFullSet(armor, "fullset", ability.abilityIdentifier())
            ) {
                Main.registeredAbilities.get(item.getOrCreateCompound("ExtraAttributes").getString("fullset")).triggerEvent(e);
            }
            // "extrabonus" and "piecebonus" fire on every equip of a piece that carries them, with
            // no set check.
            if(item.getOrCreateCompound("ExtraAttributes").hasKey("extrabonus") && Main.registeredAbilities.get(item.getOrCreateCompound("ExtraAttributes").getString("extrabonus")) != null) {
                Main.registeredAbilities.get(item.getOrCreateCompound("ExtraAttributes").getString("extrabonus")).triggerEvent(e);
            }
            if(item.getOrCreateCompound("ExtraAttributes").hasKey("piecebonus") && Main.registeredAbilities.get(item.getOrCreateCompound("ExtraAttributes").getString("piecebonus")) != null) {
                Main.registeredAbilities.get(item.getOrCreateCompound("ExtraAttributes").getString("piecebonus")).triggerEvent(e);
            }
            HashMap<String, Integer> enchants = Enchanting.getEnchants(e.getNewArmorPiece());
            // Each Protection level gives 3 DEFENSE; for example, Protection IV stores 12.0.
            if(enchants.containsKey(XEnchantment.PROTECTION_ENVIRONMENTAL.parseEnchantment().getName())) {
                HashMap<SkyblockStats, Double> map = new HashMap<>();
                map.put(SkyblockStats.DEFENSE, 3D * enchants.get(XEnchantment.PROTECTION_ENVIRONMENTAL.parseEnchantment().getName()));
                // The key ends with the armor slot type's name, so each slot holds one entry and
                // re-equipping that slot overwrites it through `put`.
                PClass.getPlayer(e.getPlayer()).bonusWithReason.put("EnchantsProtection"+e.getType().name(),map);
            }
            // Growth is matched by its name with spaces removed; each level gives 15 MAX_HEALTH,
            // so Growth III stores 45.0.
            if(enchants.containsKey(Enchants.Growth.getName().replace(" ",""))) {
                HashMap<SkyblockStats, Double> map = new HashMap<>();
                map.put(SkyblockStats.MAX_HEALTH, 15D * enchants.get(Enchants.Growth.getName().replace(" ","")));
                PClass.getPlayer(e.getPlayer()).bonusWithReason.put("EnchantsGrowth"+e.getType().name(),map);
            }

        }
        // Compares by reference, so an event whose old and new pieces are the same object skips
        // removal; an old piece that is null or air also skips it.
        if(e.getNewArmorPiece() != e.getOldArmorPiece() && e.getOldArmorPiece() != null && e.getOldArmorPiece().getType() != XMaterial.AIR.parseMaterial()) {
            // Armor as worn before the old piece was taken off
            ArrayList<ItemStack> armor = new ArrayList<>(Arrays.asList(e.getPlayer().getInventory().getArmorContents()));
            // Mirrors the equip rebuild: puts the old piece back and removes the new one, so
            // `wasFullSet` checks the set as it was before the change.
            armor.add(e.getOldArmorPiece());
            armor.remove(e.getNewArmorPiece());
            NBTItem item = new NBTItem(e.getOldArmorPiece());
            Ability ability = Main.registeredAbilities.get(item.getOrCreateCompound("ExtraAttributes").getString("fullset"));
            if(ability != null
                    && ability.abilityIdentifier() != null
                    && ItemStackUtil.wasFullSet(armor, "fullset", ability.abilityIdentifier())
                    && Main.registeredAbilities.get(item.getOrCreateCompound("ExtraAttributes").getString("fullset")) != null) {
                // The full-set ability is deactivated only if the set was complete before this
                // piece came off.
                Main.registeredAbilities.get(item.getOrCreateCompound("ExtraAttributes").getString("fullset")).deactivateEvent(e.getPlayer());
            }
            if(item.getOrCreateCompound("ExtraAttributes").hasKey("extrabonus") && Main.registeredAbilities.get(item.getOrCreateCompound("ExtraAttributes").getString("extrabonus")) != null) {
                Main.registeredAbilities.get(item.getOrCreateCompound("ExtraAttributes").getString("extrabonus")).deactivateEvent(e.getPlayer());
            }
            if(item.getOrCreateCompound("ExtraAttributes").hasKey("piecebonus") && Main.registeredAbilities.get(item.getOrCreateCompound("ExtraAttributes").getString("piecebonus")) != null) {
                Main.registeredAbilities.get(item.getOrCreateCompound("ExtraAttributes").getString("piecebonus")).deactivateEvent(e.getPlayer());
            }
            if(Enchanting.getEnchants(e.getOldArmorPiece()).containsKey(XEnchantment.PROTECTION_ENVIRONMENTAL.parseEnchantment().getName())
                    && !Enchanting.getEnchants(e.getNewArmorPiece()).containsKey(XEnchantment.PROTECTION_ENVIRONMENTAL.parseEnchantment().getName())) {
                // Removal uses the same slot-based key as the equip branch and runs only if the
                // removed piece carried the enchant and the new piece, stored under that key
                // above, does not.
                PClass.getPlayer(e.getPlayer()).bonusWithReason.remove("EnchantsProtection"+e.getType().name());
            }
            // Uses the same rule as Protection: the slot's Growth bonus is removed only when the
            // new piece lacks Growth, since otherwise the equip branch has just replaced it.
            if(Enchanting.getEnchants(e.getOldArmorPiece()).containsKey(Enchants.Growth.getName().replace(" ",""))
                    && !Enchanting.getEnchants(e.getNewArmorPiece()).containsKey(Enchants.Growth.getName().replace(" ",""))) {
                PClass.getPlayer(e.getPlayer()).bonusWithReason.remove("EnchantsGrowth"+e.getType().name());
            }
        }
    }

}
