// Stand-in for Bukkit 1.8.8's org.bukkit.World.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();

    Location getSpawnLocation();

    List<Player> getPlayers();

    List<Entity> getEntities();

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    Entity spawnEntity(Location location, EntityType type);

    <T extends Entity> T spawn(Location location, Class<T> type);

    Item dropItemNaturally(Location location, ItemStack item);

    String getGameRuleValue(String rule);

    boolean setGameRuleValue(String rule, String value);

    void playSound(Location location, Sound sound, float volume, float pitch);
}
