/*
 * Adds a signed number to the "baseStrength" value stored in the held item's ExtraAttributes NBT.
 * It then rebuilds the item's lore through ReforgeUse.changeReforgeLore using the item's stored
 * rarity, and puts the result back in the player's hand. The change is only applied when the
 * argument parses and a rarity is set.
 */
package gk.skyblock.commands;

import com.cryptomorin.xseries.XMaterial;

import gk.skyblock.Files;
import gk.skyblock.listeners.ReforgeUse;
import gk.skyblock.utils.StatsUtils;
import gk.skyblock.utils.enums.Rarity;
import gk.skyblock.utils.nbt.NBTItem;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class AddStrengthCMD implements CommandExecutor{

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (args.length == 1) {
				ItemStack is = p.getItemInHand();
				int added;
				
				try{
					// Any parse failure stops here, before the item is touched. A negative number
					// lowers strength.
					added = Integer.parseInt(args[0]);
				} catch (Exception ex){
					p.sendMessage(ChatColor.RED + args[0] + " is not a number!");
					return true;					
				}
					
				if (is.getType() == XMaterial.AIR.parseMaterial() || p.getItemInHand() == null){
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("commands.strength.usage")));
				} else{
					NBTItem nbtItem = new NBTItem(is);
					
					// getOrCreateCompound ensures ExtraAttributes exists, so a missing value reads
					// as the base. For example, 10 plus "5" stores 15.
					nbtItem.getOrCreateCompound("ExtraAttributes").setDouble("baseStrength", nbtItem.getCompound("ExtraAttributes").getDouble("baseStrength") + added);
	
					
					is = nbtItem.getItem();
					
					Rarity r;
					
					try {
						// The stored rarity is upper-cased to match the enum. If it is missing or
						// unknown, the command returns before setItemInHand, so the strength
						// change is never applied.
						r = Rarity.valueOf(new NBTItem(is).getCompound("ExtraAttributes").getString("rarity").toUpperCase());
					}catch(IllegalArgumentException e) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPlease assign a rarity before adding stats"));
						return true;
					}

					is = ReforgeUse.changeReforgeLore(is, 
							is.getItemMeta(),
							r,
							"",
							is.getItemMeta().getDisplayName(), 
							is.getItemMeta().getLore(),
							StatsUtils.getAttributes(is),
							false,
							null,
							"",
							Integer.MIN_VALUE);
	
					p.setItemInHand(is);
				    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("commands.strength.strength").replace("[strength]", args[0])));
				}
				return true;
			} else{
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("commands.strength.usage")));		
				return true;
			}
		}else
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("no_player")));
		// Only a non-player sender reaches this point; player paths return true earlier.
		return false;
	}
}
