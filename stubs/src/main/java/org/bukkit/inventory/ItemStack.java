// Stand-in for Bukkit 1.8.8's org.bukkit.inventory.ItemStack. Its meta (name, lore, enchantments and every other
// tag) is the stand-in's CraftMetaItem, as on a server.
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private CraftMetaItem meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public short getDurability() {
        return durability;
    }

    /** A copy of the meta, or null for AIR. */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) return null;
        return meta == null ? new CraftMetaItem() : meta.clone();
    }

    public boolean hasItemMeta() {
        return meta != null && !meta.isEmpty();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // The meta is kept for any type without Bukkit's check that it suits the material, so this
        // always returns true, where Bukkit can return false.
        meta = itemMeta == null ? null : ((CraftMetaItem) itemMeta).clone();
        return true;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        // For AIR getItemMeta gives null, so this throws here, where Bukkit returns an empty map.
        return getItemMeta().getEnchants();
    }

    public void addUnsafeEnchantment(Enchantment ench, int level) {
        ItemMeta m = getItemMeta();
        m.addEnchant(ench, level, true);
        setItemMeta(m);
    }

    public boolean isSimilar(ItemStack o) {
        return o != null && type == o.type && durability == o.durability && hasItemMeta() == o.hasItemMeta()
                && (!hasItemMeta() || meta.equals(o.meta));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack && amount == ((ItemStack) o).amount && isSimilar((ItemStack) o);
    }

    @Override
    public int hashCode() {
        // Unlike Bukkit, durability and meta are left out of the hash, though equal stacks still
        // hash alike.
        return type.hashCode() * 31 + amount;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, durability);
        copy.setItemMeta(meta);
        return copy;
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + (hasItemMeta() ? ", " + meta : "") + "}";
    }
}
