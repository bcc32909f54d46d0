// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
    String getName();

    String getDisplayName();

    Location getBedSpawnLocation();

    void playSound(Location location, Sound sound, float volume, float pitch);
}
