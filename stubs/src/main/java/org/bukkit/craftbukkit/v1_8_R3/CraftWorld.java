// Stand-in for CraftBukkit 1.8.8's CraftWorld: blocks by position (air where none was set), entities, game rules.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftArmorStand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftArrow;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {
    private final String name;
    private final Map<String, int[]> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<String, String> gameRules = new LinkedHashMap<>();

    public CraftWorld(String name) {
        this.name = name;
        // Only these six rules are known, and setGameRuleValue refuses any other; CraftBukkit's
        // world has every vanilla rule.
        for (String rule : new String[]{"doDaylightCycle", "doMobSpawning", "keepInventory", "mobGriefing", "naturalRegeneration"}) {
            gameRules.put(rule, rule.equals("keepInventory") ? "false" : "true");
        }
        gameRules.put("randomTickSpeed", "3");
    }

    public String getName() {
        return name;
    }

    /**
     * Always the same fixed point in this stub, unlike CraftBukkit, which returns the world's
     * stored spawn.
     */
    public Location getSpawnLocation() {
        return new Location(this, 0.5, 64, 0.5);
    }

    public List<Player> getPlayers() {
        return entities.stream().filter(e -> e instanceof Player).map(e -> (Player) e).collect(Collectors.toList());
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    /** The id and data of a position, to read and write. */
    public int[] getBlockState(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new int[2]);
    }

    public Block getBlockAt(int x, int y, int z) {
        return new CraftBlock(this, x, y, z);
    }

    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public Entity spawnEntity(Location location, EntityType type) {
        CraftEntity entity;
        switch (type) {
            case ARMOR_STAND: entity = new CraftArmorStand(location); break;
            case ENDER_DRAGON: entity = new CraftLivingEntity.CraftEnderDragon(location); break;
            case ENDERMAN: entity = new CraftLivingEntity.CraftEnderman(location); break;
            case ARROW: entity = new CraftArrow(location); break;
            default:
                if (!type.isAlive() || type == EntityType.PLAYER) throw new IllegalArgumentException("Cannot spawn " + type);
                entity = new CraftLivingEntity(type, location);
        }
        addEntity(entity);
        return entity;
    }

    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        EntityType type = clazz == ArmorStand.class ? EntityType.ARMOR_STAND : clazz == Arrow.class ? EntityType.ARROW : null;
        if (type == null) throw new IllegalArgumentException("Cannot spawn an entity for " + clazz.getName());
        return clazz.cast(spawnEntity(location, type));
    }

    public Item dropItemNaturally(Location location, ItemStack item) {
        CraftItem entity = new CraftItem(location, item);
        addEntity(entity);
        return entity;
    }

    public String getGameRuleValue(String rule) {
        return gameRules.get(rule);
    }

    public boolean setGameRuleValue(String rule, String value) {
        if (!gameRules.containsKey(rule)) return false;
        gameRules.put(rule, value);
        return true;
    }

    /**
     * Does nothing in this stub, unlike CraftBukkit, which plays the sound to nearby players.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    /** One tick of the entities' own motion. */
    public void tick() {
        for (Entity e : getEntities()) {
            if (!e.isDead()) ((CraftEntity) e).tick();
        }
    }
}
