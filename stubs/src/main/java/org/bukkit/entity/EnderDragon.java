// Stand-in for Bukkit 1.8.8's org.bukkit.entity.EnderDragon.
package org.bukkit.entity;

public interface EnderDragon extends LivingEntity {
}
