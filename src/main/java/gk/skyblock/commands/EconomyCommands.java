/*
 * Handles "/coins give|set|remove <player> <amount>" through the economy held by Main. It
 * deposits, replaces or withdraws the whole-number amount and confirms to the sender.
 */
package gk.skyblock.commands;

import gk.skyblock.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EconomyCommands implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if (label.equalsIgnoreCase("coins")) {
			if (args.length == 3) {
				if (args[0].equalsIgnoreCase("give") || args[0].equalsIgnoreCase("set") || args[0].equalsIgnoreCase("remove")) {
					try{
						// Parsing comes first, so a bad amount goes to the catch below. Any other
						// exception in the block is reported with the same message.
						int amount = Integer.parseInt(args[2]);

						Player p = Bukkit.getPlayer(args[1]);
						if (p == null){
							// An offline or unknown player returns false, which makes Bukkit show
							// the usage text.
							return false;
						}
						switch (args[0].toLowerCase()){
							case "give":
								Main.getMain().econ.depositPlayer(p, amount);
								sender.sendMessage(ChatColor.AQUA + "Gave " + amount + ChatColor.AQUA + " coins to " + p.getDisplayName());
								break;
							case "set":
								// The whole balance is withdrawn and the new amount deposited. For
								// example, 250 with "set 100" becomes 0, then 100.
								Main.getMain().econ.withdrawPlayer(p, Main.getMain().econ.getBalance(p));
								Main.getMain().econ.depositPlayer(p, amount);
								sender.sendMessage(ChatColor.AQUA + "Set " + ChatColor.AQUA + p.getDisplayName() + "'s coins to " + amount);
								break;
							case "remove":
								Main.getMain().econ.withdrawPlayer(p, amount);
								sender.sendMessage(ChatColor.AQUA + "Took " + ChatColor.AQUA + amount + " coins from " + p.getDisplayName());
								break;
						}
						return true;
					} catch (Exception ignored){
						sender.sendMessage(ChatColor.RED + args[2] + " is not an amount of coins");
						return true;
					}
				}
			}else{
				// With any count other than three, fewer gets "Too little", more gets "Too many".
				sender.sendMessage((args.length < 3)? ChatColor.RED + "Too little arguments!" : ChatColor.RED + "Too many arguments!"); return true;
			}
		}
		// Reached for other labels, or for three arguments whose first word is not give, set or
		// remove.
		return false;
	}
}
