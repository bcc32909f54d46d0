// Stand-in for CraftBukkit 1.8.8's CraftServer: one world, the players of the console, the plug-in of the class
// path's plugin.yml, its commands and the vanilla ones, the scheduler, the event bus and the services.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.SimpleServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer implements Server {
    public final PrintStream out;
    private final Logger logger = Logger.getLogger("Minecraft");
    private final SimplePluginManager pluginManager = new SimplePluginManager(this);
    private final CraftScheduler scheduler = new CraftScheduler(logger);
    private final SimpleServicesManager servicesManager = new SimpleServicesManager();
    public final CraftWorld world = new CraftWorld("world");
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    public final Map<String, Command> commands = new HashMap<>();
    public JavaPlugin plugin;
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        public void sendMessage(String message) {
            out.println(ChatColor.stripColor(message));
        }

        public String getName() {
            return "CONSOLE";
        }
    };

    /**
     * Installs the logger's console output first and then registers itself with Bukkit, so later
     * calls can reach it through Bukkit's static methods.
     */
    public CraftServer(PrintStream out) {
        this.out = out;
        for (Handler h : logger.getHandlers()) logger.removeHandler(h);
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + record.getMessage());
                if (record.getThrown() != null) record.getThrown().printStackTrace(out);
            }

            public void flush() {
            }

            public void close() {
            }
        });
        Bukkit.setServer(this);
    }

    /** Loads the plug-in that plugin.yml on the class path names, with its commands, and enables it. */
    public void loadPlugin() throws Exception {
        YamlConfiguration description = new YamlConfiguration();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description.loadFromString(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        String name = description.getString("name");
        Map<String, PluginCommand> pluginCommands = new HashMap<>();
        ConfigurationSection section = description.getConfigurationSection("commands");
        for (String command : section == null ? Collections.<String>emptySet() : section.getKeys(false)) {
            pluginCommands.put(command, new PluginCommand(command, section.getString(command + ".usage", "/" + command)));
        }
        commands.putAll(pluginCommands);
        plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
        plugin.init(this, name, pluginCommands);
        plugin.getLogger().info("Enabling " + name + " v" + description.getString("version"));
        try {
            plugin.onEnable();
        } catch (Throwable e) {
            logger.log(Level.SEVERE, "Error occurred while enabling " + name + " (Is it up to date?)", e);
        }
    }

    public CraftPlayer join(String name) {
        CraftPlayer player = new CraftPlayer(name, world.getSpawnLocation(), out);
        players.put(name, player);
        world.addEntity(player);
        return player;
    }

    /** One server tick: the scheduler's tasks, then the entities' motion. */
    public void tick() {
        scheduler.tick();
        world.tick();
    }

    public String getVersion() {
        return "git-Stand-in-1.8.8 (MC: 1.8.8)";
    }

    public Logger getLogger() {
        return logger;
    }

    public SimplePluginManager getPluginManager() {
        return pluginManager;
    }

    public CraftScheduler getScheduler() {
        return scheduler;
    }

    public SimpleServicesManager getServicesManager() {
        return servicesManager;
    }

    /**
     * This stub matches only the exact name, unlike CraftBukkit, which also finds an online player
     * whose name starts with the given text, ignoring case.
     */
    public CraftPlayer getPlayer(String name) {
        return players.get(name);
    }

    /**
     * Any size is accepted here, unlike CraftBukkit, which rejects a chest size that is not a
     * multiple of 9.
     */
    public Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new CraftInventory(holder, size, title, InventoryType.CHEST);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /** False for an unknown command; a command that throws is logged and its sender told. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        Command command = commands.get(parts[0].toLowerCase());
        if (command == null) return false;
        try {
            command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (Throwable e) {
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "' in plugin " + plugin.getName(), e);
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
        }
        return true;
    }
}
