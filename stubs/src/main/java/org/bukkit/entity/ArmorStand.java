// Stand-in for Bukkit 1.8.8's org.bukkit.entity.ArmorStand.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface ArmorStand extends LivingEntity {
    ItemStack getHelmet();

    void setHelmet(ItemStack item);

    void setVisible(boolean visible);

    void setGravity(boolean gravity);

    void setSmall(boolean small);

    void setMarker(boolean marker);
}
