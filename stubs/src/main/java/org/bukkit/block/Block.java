// Stand-in for Bukkit 1.8.8's org.bukkit.block.Block.
package org.bukkit.block;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public interface Block {
    World getWorld();

    int getX();

    int getY();

    int getZ();

    Location getLocation();

    Material getType();

    void setType(Material type);

    @Deprecated
    int getTypeId();

    @Deprecated
    byte getData();

    @Deprecated
    boolean setTypeIdAndData(int type, byte data, boolean applyPhysics);

    Collection<ItemStack> getDrops();
}
