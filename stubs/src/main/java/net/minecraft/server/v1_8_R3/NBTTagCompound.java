// Stand-in for the 1.8.8 server's NBTTagCompound: named values, nested compounds and lists. Booleans are bytes.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase {
    /** The stand-in's own access to the values, for the item meta and the console. */
    public final Map<String, Object> map = new LinkedHashMap<>();

    public Set<String> c() {
        return map.keySet();
    }

    public boolean hasKey(String key) {
        return map.containsKey(key);
    }

    public void set(String key, NBTBase value) {
        map.put(key, value);
    }

    public void setInt(String key, int value) {
        map.put(key, value);
    }

    public void setDouble(String key, double value) {
        map.put(key, value);
    }

    public void setString(String key, String value) {
        map.put(key, value);
    }

    public void setBoolean(String key, boolean value) {
        map.put(key, (byte) (value ? 1 : 0));
    }

    private double number(String key) {
        Object value = map.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public int getInt(String key) {
        return (int) number(key);
    }

    public double getDouble(String key) {
        return number(key);
    }

    public boolean getBoolean(String key) {
        return number(key) != 0;
    }

    public String getString(String key) {
        Object value = map.get(key);
        return value instanceof String ? (String) value : "";
    }

    /** The compound under the key; a new, unattached one when there is none. */
    public NBTTagCompound getCompound(String key) {
        Object value = map.get(key);
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    /** A YAML-like value (a map, a list or a scalar) as tag values, maps becoming compounds. */
    @SuppressWarnings("unchecked")
    public static Object of(Object value) {
        if (value instanceof Map) {
            NBTTagCompound tag = new NBTTagCompound();
            ((Map<Object, Object>) value).forEach((k, v) -> tag.map.put(String.valueOf(k), of(v)));
            return tag;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            ((List<Object>) value).forEach(v -> list.add(of(v)));
            return list;
        }
        return value instanceof Boolean ? (byte) ((Boolean) value ? 1 : 0) : value;
    }

    public NBTTagCompound clone() {
        return (NBTTagCompound) of(map);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagCompound && map.equals(((NBTTagCompound) o).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
