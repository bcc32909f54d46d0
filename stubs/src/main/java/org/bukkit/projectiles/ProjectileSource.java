// Stand-in for Bukkit 1.8.8's org.bukkit.projectiles.ProjectileSource.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
