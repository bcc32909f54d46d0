/*
 * Opens the slayer menu for a player who supplies the per-run access key and a call key that is
 * still listed. It also puts the player on RightClick.CALL_COOLDOWN, which is removed by a delayed
 * task.
 */
package gk.skyblock.commands;

import gk.skyblock.Files;
import gk.skyblock.customitems.RightClick;
import gk.skyblock.customitems.menus.SlayerGUI;
import gk.skyblock.entity.SEntityType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class BatphoneCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Any argument count other than two returns false, which makes Bukkit show the usage text.
        if (args.length != 2) return false;
        else return handleBatphone(args, commandSender);
    }

    /**
     * A fresh random key is made each time the class loads, so only code holding this value can
     * pass the first check.
     */
    public static final UUID ACCESS_KEY = UUID.randomUUID();
    /**
     * The command only proceeds while args[1] is present in this list.
     */
    public static final List<String> KEYS = new ArrayList<>();

    public boolean handleBatphone(String[] args, CommandSender commandSender) {
        if (commandSender instanceof ConsoleCommandSender){
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("no_player")));
            return false;
        }
        if (!args[0].equals(ACCESS_KEY.toString())){
            return false;
        }
        if (!KEYS.contains(args[1])) {
            commandSender.sendMessage(ChatColor.RED + "✆ It's too late now, the phone line is off! Call again!");
            return false;
        }
        Player player = (Player) commandSender;
        // The cooldown entry is removed by a task passed to SEntityType.delay with a value of
        // 20*20 = 400.
        RightClick.CALL_COOLDOWN.add(player.getUniqueId());
        SEntityType.delay(() -> RightClick.CALL_COOLDOWN.remove(player.getUniqueId()), 20*20);
        player.openInventory(SlayerGUI.getInv(player));

        return true;
    }
}
