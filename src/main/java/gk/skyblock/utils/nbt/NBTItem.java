/*
 * Gives an item's tag the compound accessors by converting the Bukkit stack to the server's item
 * with a static CraftBukkit call, editing that item's tag, and converting back on request.
 * Construction must come first and getItem last; edits made after a getItem call need another
 * getItem to be seen.
 */
package gk.skyblock.utils.nbt;

import org.bukkit.inventory.ItemStack;

/**
 * An item's root tag. Changes are made on a copy of the item: getItem() returns it.
 */
public class NBTItem extends NBTCompound {
    private static final Class<?> CRAFT_ITEM = craftItemClass();
    private static final Class<?> NMS_ITEM = nmsClass("ItemStack");

    private final Object nmsItem;

    public NBTItem(ItemStack item) {
        // The tag is not known until the server item exists, hence the null here and the
        // assignment below.
        super(null);
        nmsItem = invoke(CRAFT_ITEM, null, "asNMSCopy", new Class<?>[]{ItemStack.class}, item);
        tag = invoke(NMS_ITEM, nmsItem, "getTag", new Class<?>[0]);
        // An item with no tag yet gets an empty compound, which is attached to the item only when
        // getItem runs.
        if (tag == null) {
            try {
                tag = TAG_CLASS.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Class<?> craftItemClass() {
        try {
            return Class.forName("org.bukkit.craftbukkit." + VERSION + ".inventory.CraftItemStack");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public ItemStack getItem() {
        // Writing the tag back first is what carries any edits, including a newly made tag, into
        // the converted stack.
        invoke(NMS_ITEM, nmsItem, "setTag", new Class<?>[]{TAG_CLASS}, tag);
        return (ItemStack) invoke(CRAFT_ITEM, null, "asBukkitCopy", new Class<?>[]{NMS_ITEM}, nmsItem);
    }
}
