// Stand-in for Bukkit 1.8.8's org.bukkit.plugin.java.JavaPlugin: its resources come from the class path, its data
// folder is plugins/<name>, and its log lines carry its name.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private String name;
    private Logger logger;
    private Map<String, PluginCommand> commands;

    /** The stand-in's loader hands the plug-in its server, its name and the commands of its plugin.yml. */
    public final void init(Server server, String name, Map<String, PluginCommand> commands) {
        this.server = server;
        this.name = name;
        this.commands = commands;
        logger = new Logger(name, null) {
            @Override
            public void log(LogRecord record) {
                record.setMessage("[" + name + "] " + record.getMessage());
                super.log(record);
            }
        };
        logger.setParent(server.getLogger());
    }

    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    public File getDataFolder() {
        return new File("plugins", name);
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    public void saveResource(String path, boolean replace) {
        File out = new File(getDataFolder(), path);
        // An existing file with replace false is passed over silently in this stub, where Bukkit
        // logs a warning.
        if (out.exists() && !replace) return;
        out.getParentFile().mkdirs();
        // A resource missing from the class path leaves a null stream that makes the copy throw,
        // where Bukkit throws IllegalArgumentException naming the resource.
        try (InputStream in = getResource(path)) {
            out.delete();
            Files.copy(in, out.toPath());
        } catch (IOException e) {
            throw new IllegalStateException("Could not save " + path, e);
        }
    }

    public void saveDefaultConfig() {
        saveResource("config.yml", false);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
