// Stand-in for Bukkit 1.8.8's org.bukkit.event.entity.EntityDeathEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.HandlerList;

public class EntityDeathEvent extends EntityEvent {
    private static final HandlerList handlers = new HandlerList();

    /**
     * Holds no drops or experience, unlike Bukkit's event.
     */
    public EntityDeathEvent(LivingEntity what) {
        super(what);
    }

    @Override
    public LivingEntity getEntity() {
        return (LivingEntity) entity;
    }

    public HandlerList getHandlers() {
        return handlers;
    }
}
