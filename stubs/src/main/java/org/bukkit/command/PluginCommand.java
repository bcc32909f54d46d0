// Stand-in for Bukkit 1.8.8's org.bukkit.command.PluginCommand: a command of plugin.yml, run by its executor.
package org.bukkit.command;

import org.bukkit.ChatColor;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name, usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** A false answer of the executor shows the usage of plugin.yml, as Bukkit does. */
    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean success = executor.onCommand(sender, this, label, args);
        if (!success && getUsage() != null && !getUsage().isEmpty()) {
            sender.sendMessage(ChatColor.RED + getUsage().replace("<command>", label));
        }
        return success;
    }
}
