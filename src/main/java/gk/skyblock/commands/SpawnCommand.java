/*
 * Spawns one or more SEntity instances of a named type at the calling player and names the type in
 * a reply. The three slayer boss types are ignored.
 */
package gk.skyblock.commands;

import gk.skyblock.entity.SEntity;
import gk.skyblock.entity.SEntityType;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
		if (args.length == 0){
			commandSender.sendMessage(ChatColor.RED + "Incorrect Usage! Please use: /gkspawn <type> <amount>");
			return true;
		}
		if (commandSender instanceof Player){
			Player p = (Player) commandSender;
			
			SEntityType type = null;
			
			try{
			 // Lookup exceptions are swallowed, so an unknown name leaves type null and is
			 // reported below.
			 type = SEntityType.getEntityType(args[0]);
			}catch(Exception ex){
				
			}
			
			if (type == null){
				p.sendMessage(ChatColor.RED + args[0] + " is not a type!");
				return true;
			}
			
			// For these three types the command returns without spawning or replying.
			switch (type){
				case TARANTULA_BROODFATHER:
					case REVENANT_HORROR:
			case SVEN_PACKMASTER:	
				return true;
			default:
				break;
			}
							
			SEntity entity = new SEntity(p, type);
			
			if (args.length == 2){
				try {
					// The first entity is already spawned, so the loop adds amount minus one more.
					// For example, "5" gives 1 + 4 = 5. A non-numeric amount is swallowed, leaving
					// just one.
					for (int i=0;i<Integer.parseInt(args[1])-1;i++){
						entity = new SEntity(p, type);
					}
				}catch (Exception ex){}
			}
			
			// The name comes from the last entity spawned.
			p.sendMessage("You have spawned a(n) " + entity.getStatistics().getEntityName());


		}else{
			commandSender.sendMessage(ChatColor.RED + "Must be a player!");
		}
		return true;
	}
}
