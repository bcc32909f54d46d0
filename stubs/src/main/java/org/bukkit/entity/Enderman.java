// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Enderman.
package org.bukkit.entity;

public interface Enderman extends LivingEntity {
}
