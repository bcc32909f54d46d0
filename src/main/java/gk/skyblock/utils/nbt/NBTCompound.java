/*
 * Wraps a server compound tag and reads or writes its typed values by reflection, so the plug-in
 * compiles against no version-specific server class. The version segment is read once at class
 * load. Every accessor funnels through one reflective call on the tag held in the protected field,
 * which a subclass may fill after construction. Reflective failures of any kind surface as
 * IllegalStateException.
 */
package gk.skyblock.utils.nbt;

import java.util.Set;

import org.bukkit.Bukkit;

/**
 * A compound tag of the server's NBT, reached by reflection so that one jar serves every server
 * version: the version is read from the server's package, e.g. "v1_8_R3".
 */
public class NBTCompound {
    /**
     * Splitting "org.bukkit.craftbukkit.v1_8_R3" on dots gives org, bukkit, craftbukkit and
     * v1_8_R3, so index 3 is the version segment used in both the server and CraftBukkit class
     * names.
     */
    static final String VERSION = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
    static final Class<?> TAG_CLASS = nmsClass("NBTTagCompound");

    protected Object tag;

    protected NBTCompound(Object tag) {
        this.tag = tag;
    }

    /**
     * Resolves a class of the server's own package for the running version; when thrown during
     * static initialisation, the wrapped exception makes the class fail to load.
     */
    static Class<?> nmsClass(String name) {
        try {
            return Class.forName("net.minecraft.server." + VERSION + "." + name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * getMethod finds public methods only, and the lookup is repeated on each call; a null target
     * serves static methods. An exception thrown by the invoked method arrives wrapped in
     * InvocationTargetException and is rethrown the same way as a missing method.
     */
    static Object invoke(Class<?> owner, Object target, String method, Class<?>[] types, Object... args) {
        try {
            return owner.getMethod(method, types).invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object call(String method, Class<?>[] types, Object... args) {
        return invoke(TAG_CLASS, tag, method, types, args);
    }

    public void setDouble(String key, double value) {
        call("setDouble", new Class<?>[]{String.class, double.class}, key, value);
    }

    public double getDouble(String key) {
        // The reflective result is a boxed Double, so the cast unboxes it.
        return (double) call("getDouble", new Class<?>[]{String.class}, key);
    }

    public void setInteger(String key, int value) {
        call("setInt", new Class<?>[]{String.class, int.class}, key, value);
    }

    public int getInteger(String key) {
        return (int) call("getInt", new Class<?>[]{String.class}, key);
    }

    public void setString(String key, String value) {
        call("setString", new Class<?>[]{String.class, String.class}, key, value);
    }

    /**
     * "" when the key is absent.
     */
    public String getString(String key) {
        return (String) call("getString", new Class<?>[]{String.class}, key);
    }

    public void setBoolean(String key, boolean value) {
        call("setBoolean", new Class<?>[]{String.class, boolean.class}, key, value);
    }

    public boolean getBoolean(String key) {
        return (boolean) call("getBoolean", new Class<?>[]{String.class}, key);
    }

    public boolean hasKey(String key) {
        return (boolean) call("hasKey", new Class<?>[]{String.class}, key);
    }

    @SuppressWarnings("unchecked")
    public Set<String> getKeys() {
        // Reads the key set through the tag's no-argument method c.
        return (Set<String>) call("c", new Class<?>[0]);
    }

    /**
     * The compound under the key, or null when there is none.
     */
    public NBTCompound getCompound(String name) {
        // Checking first keeps an absent key from being wrapped.
        if (!hasKey(name)) return null;
        return new NBTCompound(call("getCompound", new Class<?>[]{String.class}, name));
    }

    public NBTCompound getOrCreateCompound(String name) {
        if (!hasKey(name)) {
            try {
                // A fresh empty compound is stored under the key; the returned wrapper then comes
                // from the read-back below rather than from the instance created here.
                call("set", new Class<?>[]{String.class, nmsClass("NBTBase")}, name, TAG_CLASS.newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return getCompound(name);
    }
}
