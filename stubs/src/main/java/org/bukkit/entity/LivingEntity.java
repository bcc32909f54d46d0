// Stand-in for Bukkit 1.8.8's org.bukkit.entity.LivingEntity, with the members of Damageable.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource {
    double getHealth();

    void setHealth(double health);

    double getMaxHealth();

    void setMaxHealth(double health);

    void damage(double amount);
}
