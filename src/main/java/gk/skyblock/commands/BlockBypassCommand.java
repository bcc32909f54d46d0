/*
 * Toggles the sender's block-bypass flag in PlayerData and tells them the new value.
 */
package gk.skyblock.commands;

import gk.skyblock.Files;
import gk.skyblock.utils.PlayerData;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BlockBypassCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("no_player")));
            return true;
        }
        try {
            // The current flag is read and its opposite written.
            PlayerData.setBlockBypass((Player) sender, !PlayerData.getBlockBypass((Player) sender));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The value is read again after the write, so the message shows what PlayerData now holds,
        // even if the IOException above was raised.
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("commands.blockbypass.message") + " " + PlayerData.getBlockBypass((Player) sender)));
        return true;
    }
}
