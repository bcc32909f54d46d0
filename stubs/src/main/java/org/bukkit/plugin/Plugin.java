// Stand-in for Bukkit 1.8.8's org.bukkit.plugin.Plugin.
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {
    String getName();

    Server getServer();

    Logger getLogger();

    void onEnable();

    void onDisable();
}
