/*
 * Handles /skills for players only. It rebuilds the player's skill menus from his PClass and opens
 * the first BASE page. Any other sender gets the no_player message from the main configuration.
 */
package gk.skyblock.commands;

import gk.skyblock.Files;
import gk.skyblock.PClass;
import gk.skyblock.skills.SkillLevelsInventory;
import gk.skyblock.utils.enums.SkillType;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /skills: opens "Your Skills", rebuilt with the player's current levels.
 */
public class SkillsCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("no_player")));
            // Returning true stops Bukkit from also sending the command's usage text.
            return true;
        }
        Player p = (Player) sender;
        // Must run before the lookup below, which reads this player's pages from
        // SkillLevelsInventory.playerMap.
        SkillLevelsInventory.createInventory(PClass.getPlayer(p));
        p.openInventory(SkillLevelsInventory.playerMap.get(p).get(SkillType.BASE).get(0));
        return true;
    }
}
