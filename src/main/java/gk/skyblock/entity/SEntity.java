package gk.skyblock.entity;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * A custom mob spawned at a player, found again by its entity through findSEntity.
 */
public class SEntity {

    private static final HashMap<UUID, SEntity> ENTITIES = new HashMap<>();
    private final SEntityType type;
    private final LivingEntity entity;

    public SEntity(Player p, SEntityType type) {
        this.type = type;
        entity = (LivingEntity) p.getWorld().spawnEntity(p.getLocation(), type.getType());
        entity.setMaxHealth(type.getEntityMaxHealth());
        // A server may cap max health, so health follows what was actually set.
        entity.setHealth(entity.getMaxHealth());
        updateName(entity, (int) entity.getMaxHealth(), (int) entity.getHealth());
        ENTITIES.put(entity.getUniqueId(), this);
    }

    /** The custom mob of this entity, or null for any other entity. */
    public static SEntity findSEntity(Entity e) {
        return ENTITIES.get(e.getUniqueId());
    }

    public SEntityType getStatistics() {
        return type;
    }

    public SEntityType getFunction() {
        return type;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public void updateName(Entity e, int max, int health) {
        e.setCustomName(ChatColor.RED + type.getEntityName() + " " + ChatColor.GREEN + health + ChatColor.WHITE + "/" + ChatColor.GREEN + max + ChatColor.RED + "\u2764");
        e.setCustomNameVisible(true);
    }
}
