// Stand-in for CraftBukkit 1.8.8's CraftBlock: a view of one position of a world; equal views are one block.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/**
 * A fresh view is made on each call and holds no block data itself; reads and writes go through
 * the world's shared int pair for the position.
 */
public class CraftBlock implements Block {
    private final CraftWorld world;
    private final int x, y, z;

    public CraftBlock(CraftWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    private int[] state() {
        return world.getBlockState(x, y, z);
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        return Material.getMaterial(state()[0]);
    }

    public void setType(Material type) {
        setTypeIdAndData(type.getId(), (byte) 0, true);
    }

    public int getTypeId() {
        return state()[0];
    }

    public byte getData() {
        return (byte) state()[1];
    }

    /**
     * The applyPhysics argument is ignored and the result is always true, unlike CraftBukkit,
     * which runs physics when asked and reports whether the change took.
     */
    public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
        state()[0] = type;
        state()[1] = data;
        return true;
    }

    /** The block itself as an item; nothing for air and bedrock. */
    public Collection<ItemStack> getDrops() {
        Collection<ItemStack> drops = new ArrayList<>();
        if (getType() != Material.AIR && getType() != Material.BEDROCK) drops.add(new ItemStack(getType(), 1, getData()));
        return drops;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CraftBlock && ((CraftBlock) o).world == world && ((CraftBlock) o).x == x && ((CraftBlock) o).y == y && ((CraftBlock) o).z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world.getName(), x, y, z);
    }

    @Override
    public String toString() {
        return getType() + (getData() == 0 ? "" : ":" + getData()) + " at " + x + ", " + y + ", " + z;
    }
}
