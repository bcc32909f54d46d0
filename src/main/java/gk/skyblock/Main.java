/*
 * Starts the plugin. It stores the instance in the static field that getInstance and getMain
 * return, registers the pet, reads the files and builds the item menus, registers the one item
 * ability, the commands and the listeners, and looks up an economy provider. The menu builders
 * read the configurations held by Files, so the files are read first. A read failure is only
 * logged and start-up goes on. onJoin sets a player's health from his PClass stats and starts a
 * per-player task that ends when he leaves.
 */
package gk.skyblock;

import gk.skyblock.abilities.DragonRage;
import gk.skyblock.api.Ability;
import gk.skyblock.api.armorevents.ArmorListener;
import gk.skyblock.commands.AddStrengthCMD;
import gk.skyblock.commands.BatphoneCommand;
import gk.skyblock.commands.BlockBypassCommand;
import gk.skyblock.commands.EconomyCommands;
import gk.skyblock.commands.ReloadCommand;
import gk.skyblock.commands.SkillsCommand;
import gk.skyblock.commands.SpawnCommand;
import gk.skyblock.customitems.CustomItems;
import gk.skyblock.customitems.CustomMaterials;
import gk.skyblock.customitems.ReforgeStones;
import gk.skyblock.customitems.RightClick;
import gk.skyblock.listeners.AbilityListeners;
import gk.skyblock.listeners.EntityDamageListeners;
import gk.skyblock.listeners.PlayerJoin;
import gk.skyblock.pets.pets.EnderDragon;
import gk.skyblock.skills.SkillListeners;
import gk.skyblock.utils.enums.Rarity;
import gk.skyblock.utils.enums.SkyblockStats;

import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Level;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin {
    /**
     * Set in onEnable, so it is null before the plugin is enabled.
     */
    public static Main plugin;
    /** Each ability file's top-level values, keyed by the file's "name". */
    public static HashMap<String, HashMap<String, Object>> abilityVariables = new HashMap<>();
    /** Item abilities, keyed by their entry in abilities.yml, which items name in their NBT. */
    public static HashMap<String, Ability> registeredAbilities = new HashMap<>();
    /**
     * Stays null when no Economy service provider is registered, so callers must check it.
     */
    public Economy econ;

    public static Main getInstance() {
        return plugin;
    }

    public static Main getMain() {
        return plugin;
    }

    @Override
    public void onEnable() {
        // Set first, so code that runs during the rest of start-up can already reach the instance.
        plugin = this;
        // The same start as /gkreload: the pet, the files, the menus.
        PClass.registerPet(new EnderDragon(Rarity.LEGENDARY));
        // On failure the steps below still run, against whatever Files holds at that point.
        try {
            Files.initFiles();
        } catch (IOException | InvalidConfigurationException e) {
            getLogger().log(Level.SEVERE, "Could not read the files", e);
        }
        CustomItems.loadInv();
        CustomMaterials.loadInv();
        // Also stores the menu in CustomMaterials.gemstoneMenu; the returned copy is not needed
        // here.
        CustomMaterials.getGemstoneMenu();
        ReforgeStones.loadInv();

        // Stored under its abilityIdentifier, "dragon_rage", which is the key items use to reach
        // it.
        Ability dragonRage = new DragonRage();
        registeredAbilities.put(dragonRage.abilityIdentifier(), dragonRage);

        getCommand("addstrength").setExecutor(new AddStrengthCMD());
        getCommand("batphone").setExecutor(new BatphoneCommand());
        getCommand("blockbypass").setExecutor(new BlockBypassCommand());
        getCommand("coins").setExecutor(new EconomyCommands());
        getCommand("gkreload").setExecutor(new ReloadCommand());
        getCommand("gkspawn").setExecutor(new SpawnCommand());
        getCommand("skills").setExecutor(new SkillsCommand());

        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new AbilityListeners(), this);
        pm.registerEvents(new EntityDamageListeners(), this);
        pm.registerEvents(new PlayerJoin(this), this);
        pm.registerEvents(new SkillListeners(this), this);
        pm.registerEvents(new ArmorListener(), this);
        pm.registerEvents(new RightClick(), this);

        // getRegistration returns null when nothing provides Economy; econ then keeps its null.
        RegisteredServiceProvider<Economy> economy = getServer().getServicesManager().getRegistration(Economy.class);
        if (economy != null) econ = economy.getProvider();
    }

    /**
     * Sets the player's health from his stats, then keeps his max health at the MAX_HEALTH stat while he is
     * online, so that the health the damage listener sets stays in range.
     */
    public void onJoin(Player p) {
        // Needs a PClass already added for this player, because getPlayer returns null otherwise.
        PClass pS = PClass.getPlayer(p);
        // Bukkit rejects a health above the current maximum, so the maximum is set before the
        // health.
        p.setMaxHealth(pS.getStat(SkyblockStats.MAX_HEALTH));
        p.setHealth(pS.getStat(SkyblockStats.HEALTH));
        // The timer first runs one tick later and then runs every tick. A change in bonuses, held
        // item or armor therefore reaches max health within a tick.
        new BukkitRunnable() {
            public void run() {
                // The task cancels itself once the player is offline, so each call adds one task
                // that lasts only for that session.
                if (!p.isOnline()) {
                    cancel();
                    return;
                }
                p.setMaxHealth(pS.getStat(SkyblockStats.MAX_HEALTH));
            }
        }.runTaskTimer(this, 1, 1);
    }
}
