/*
 * On join, makes sure the player's stored data exists, registers a PClass session object holding
 * the UUID, player and inventory, and restores the saved active pet. It then sets pet visibility
 * and builds the skill levels inventory. One tick later, a task calls the main plugin's join hook
 * and changes three world game rules. Each worn armor piece with Protection or Growth then records
 * a DEFENSE or MAX_HEALTH bonus in the session's bonusWithReason map, keyed by enchant and slot.
 */
package gk.skyblock.listeners;

import com.cryptomorin.xseries.XEnchantment;

import gk.skyblock.Main;
import gk.skyblock.PClass;
import gk.skyblock.enchants.Enchanting;
import gk.skyblock.pets.PlayerPet;
import gk.skyblock.pets.listeners.PetInventoryClickListener;
import gk.skyblock.skills.SkillLevelsInventory;
import gk.skyblock.utils.PlayerData;
import gk.skyblock.utils.enums.Enchants;
import gk.skyblock.utils.enums.SkyblockStats;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerJoin implements Listener {

    private final Main plugin;

    public PlayerJoin(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerJoin(final PlayerJoinEvent e) throws IOException, InvalidConfigurationException {
        final Player p = e.getPlayer();
        try {
            // An IOException is only printed, so setup goes on and the later PlayerData reads
            // still run.
            PlayerData.createPlayer(p);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        PClass pS = new PClass(p);
        pS.setUUID(p.getUniqueId());
        pS.setPlayer(p);
        pS.lastInventory = p.getInventory();
        PClass.addPlayer(pS);
        // This fresh PlayerPet's two armor stands are the ones passed to refreshVisibility below.
        PlayerPet pp = new PlayerPet(0, 0.0, null, null, null, e.getPlayer());
        // Any exception here, including a stored pet id that is not a valid UUID, is swallowed so
        // the rest of the join still runs.
        try {
            // The stored text "None" means no active pet.
            if (!PlayerData.getActivePet(p).equals("None")) {
                PlayerPet.get(p.getUniqueId()).newPet(UUID.fromString(PlayerData.getActivePet(p)));
                PetInventoryClickListener.refreshVisibility(new ArrayList<>(Arrays.asList(pp.getFirstArmorStand(), pp.getSecondArmorStand())));
            }
        } catch (Exception ignored) {}
        PetInventoryClickListener.setVisible(p, PlayerData.canSeePets(p));
        SkillLevelsInventory.createInventory(PClass.getPlayer(p));
        // Scheduled with a 1L delay, so it runs one tick after this handler returns.
        new BukkitRunnable() {
            public void run() {
                Main.getMain().onJoin(p);
                p.getWorld().setGameRuleValue("mobGriefing", "false");
                p.getWorld().setGameRuleValue("randomTickSpeed", "0");
                p.getWorld().setGameRuleValue("naturalRegeneration", "false");
            }
        }.runTaskLater(plugin, 1L);
        // Armor slots run boots, leggings, chestplate, helmet for indexes 0 to 3, which the switch
        // turns into the slot label.
        for(int i = 0; i < p.getInventory().getArmorContents().length; i++) {
            ItemStack is = p.getInventory().getArmorContents()[i];
            if(is == null || is.getType() == Material.AIR) {
                continue;
            }
            String type = null;
            switch(i) {
                case 0:
                    type = "BOOTS";
                    break;
                case 1:
                    type = "LEGGINGS";
                    break;
                case 2:
                    type = "CHESTPLATE";
                    break;
                case 3:
                    type = "HELMET";
                    break;
            }
            HashMap<String, Integer> enchants = Enchanting.getEnchants(is);
            // Protection level 4 on a helmet gives 3 × 4 = 12 DEFENSE under
            // "EnchantsProtectionHELMET". Each slot has its own key, and joining again overwrites
            // that entry.
            if(enchants.containsKey(XEnchantment.PROTECTION_ENVIRONMENTAL.parseEnchantment().getName())) {
                HashMap<SkyblockStats, Double> map = new HashMap<>();
                map.put(SkyblockStats.DEFENSE, 3D * enchants.get(XEnchantment.PROTECTION_ENVIRONMENTAL.parseEnchantment().getName()));
                PClass.getPlayer(e.getPlayer()).bonusWithReason.put("EnchantsProtection" + type, map);
            }
            // Spaces are removed from the Growth name before looking it up among the item's
            // enchants. Level 2 gives 15 × 2 = 30 MAX_HEALTH.
            if(enchants.containsKey(Enchants.Growth.getName().replace(" ", ""))) {
                HashMap<SkyblockStats, Double> map = new HashMap<>();
                map.put(SkyblockStats.MAX_HEALTH, 15D * enchants.get(Enchants.Growth.getName().replace(" ", "")));
                PClass.getPlayer(e.getPlayer()).bonusWithReason.put("EnchantsGrowth" + type, map);
            }
        }
    }

}
