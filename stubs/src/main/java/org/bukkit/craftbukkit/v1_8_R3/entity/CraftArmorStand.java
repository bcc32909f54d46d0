// Stand-in for CraftBukkit 1.8.8's CraftArmorStand.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class CraftArmorStand extends CraftLivingEntity implements ArmorStand {
    private ItemStack helmet;
    private boolean visible = true;

    public CraftArmorStand(Location location) {
        super(EntityType.ARMOR_STAND, location);
    }

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack item) {
        helmet = item;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Gravity, size and marker settings are ignored in this stub, unlike CraftBukkit, which
     * applies them to the stand.
     */
    public void setGravity(boolean gravity) {
    }

    public void setSmall(boolean small) {
    }

    public void setMarker(boolean marker) {
    }

    @Override
    public String toString() {
        return super.toString() + (visible ? "" : ", invisible") + (isCustomNameVisible() ? ", name shown" : "") + (helmet == null ? "" : ", wears " + helmet.getType());
    }
}
