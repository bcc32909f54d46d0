// Stand-in for the 1.8.8 server's own ItemStack: an item kind, a count, a damage value and a tag.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Material;

public final class ItemStack {
    public final Material item;
    public int count;
    public int damage;
    private NBTTagCompound tag;

    public ItemStack(Material item, int count, int damage) {
        this.item = item;
        this.count = count;
        this.damage = damage;
    }

    public boolean hasTag() {
        return tag != null;
    }

    public NBTTagCompound getTag() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }
}
