/*
 * Reloads the plugin's state on command. It registers a legendary EnderDragon pet, runs
 * Files.initFiles, and reloads the four YAML configurations from fixed paths under
 * plugins/GKSkyblock into the static Files fields. Finally it rebuilds the item, material,
 * gemstone and reforge stone menus.
 */
package gk.skyblock.commands;

import gk.skyblock.Files;
import gk.skyblock.PClass;
import gk.skyblock.customitems.CustomItems;
import gk.skyblock.customitems.CustomMaterials;
import gk.skyblock.customitems.ReforgeStones;
import gk.skyblock.pets.pets.EnderDragon;
import gk.skyblock.utils.enums.Rarity;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class ReloadCommand implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		try {
			PClass.registerPet(new EnderDragon(Rarity.LEGENDARY));
		    Files.initFiles();
		    File customMaterialsFile = new File("plugins/GKSkyblock/custom-materials.yml");
			Files.materialsConfig = YamlConfiguration.loadConfiguration(customMaterialsFile);
			File customItemsFile = new File("plugins/GKSkyblock/custom-items.yml");
			Files.itemsConfig = YamlConfiguration.loadConfiguration(customItemsFile);
			File reforgeStoneFile = new File("plugins/GKSkyblock/reforge-stones.yml");
			Files.reforgeStoneConfig = YamlConfiguration.loadConfiguration(reforgeStoneFile);
			File configFile = new File("plugins/GKSkyblock/config.yml");
			Files.cfg = YamlConfiguration.loadConfiguration(configFile);
	
			// The menus are rebuilt after every Files configuration field has been replaced.
			CustomItems.loadInv();
			CustomMaterials.loadInv();
			CustomMaterials.getGemstoneMenu();
			ReforgeStones.loadInv();
			sender.sendMessage("§6[GKSkyblock] Reloaded!");
		} catch (IOException | InvalidConfigurationException e) {
			sender.sendMessage("§6[GKSkyblock] Reload failed!");
			e.printStackTrace();
		}
		// True is always returned, so Bukkit never prints the usage text.
		return true;
	}
}
