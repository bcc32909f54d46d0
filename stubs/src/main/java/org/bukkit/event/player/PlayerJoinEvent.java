// Stand-in for Bukkit 1.8.8's org.bukkit.event.player.PlayerJoinEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerJoinEvent extends PlayerEvent {
    private static final HandlerList handlers = new HandlerList();

    /**
     * Unlike Bukkit, this stub takes and keeps no join message.
     */
    public PlayerJoinEvent(Player player) {
        super(player);
    }

    public HandlerList getHandlers() {
        return handlers;
    }
}
