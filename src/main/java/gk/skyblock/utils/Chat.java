package gk.skyblock.utils;

import org.bukkit.Bukkit;

public class Chat {
    public enum ChatLevel {
        WARN
    }

    /**
     * Writes the message to the server log at the given level.
     */
    public static void sendMessage(String message, ChatLevel level) {
        Bukkit.getLogger().warning(message);
    }
}
