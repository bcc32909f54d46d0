// A stand-in for Bukkit 1.8.8's MemorySection: not the real class.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Values in insertion order; nested maps are child sections, reached with dotted paths. */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<String, Object>();

    /**
     * Any section may be built here, where Bukkit's no-argument constructor throws unless the
     * object is a Configuration.
     */
    protected MemorySection() {}

    public Set<String> getKeys(boolean deep) { return new LinkedHashSet<String>(getValues(deep).keySet()); }

    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            out.put(e.getKey(), e.getValue());
            if (deep && e.getValue() instanceof ConfigurationSection) {
                for (Map.Entry<String, Object> c : ((ConfigurationSection) e.getValue()).getValues(true).entrySet()) out.put(e.getKey() + "." + c.getKey(), c.getValue());
            }
        }
        return out;
    }

    public boolean contains(String path) { return get(path) != null; }

    public Object get(String path) { return get(path, null); }

    /**
     * The separator is fixed at '.' and there are no defaults, so get(path) and the typed getters
     * never fall back to a root's default values as Bukkit's do.
     */
    public Object get(String path, Object def) {
        if (path.isEmpty()) return this;
        int dot = path.indexOf('.');
        Object val = map.get(dot < 0 ? path : path.substring(0, dot));
        if (dot >= 0) val = val instanceof ConfigurationSection ? ((ConfigurationSection) val).get(path.substring(dot + 1)) : null;
        return val == null ? def : val;
    }

    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) map.remove(path);
            else if (value instanceof Map) createSection(path, (Map<?, ?>) value);
            else map.put(path, value);
            return;
        }
        Object child = map.get(path.substring(0, dot));
        if (!(child instanceof ConfigurationSection)) {
            if (value == null) return;
            child = createSection(path.substring(0, dot));
        }
        ((ConfigurationSection) child).set(path.substring(dot + 1), value);
    }

    public ConfigurationSection createSection(String path) {
        MemorySection section = new MemorySection();
        set(path, section);
        return section;
    }

    public ConfigurationSection createSection(String path, Map<?, ?> values) {
        ConfigurationSection section = createSection(path);
        for (Map.Entry<?, ?> e : values.entrySet()) section.set(String.valueOf(e.getKey()), e.getValue());
        return section;
    }

    public String getString(String path) { return getString(path, null); }

    public String getString(String path, String def) { Object v = get(path); return v != null ? v.toString() : def; }

    public int getInt(String path) { return getInt(path, 0); }

    public int getInt(String path, int def) { Object v = get(path); return v instanceof Number ? ((Number) v).intValue() : def; }

    public double getDouble(String path) { return getDouble(path, 0); }

    public double getDouble(String path, double def) { Object v = get(path); return v instanceof Number ? ((Number) v).doubleValue() : def; }

    public boolean getBoolean(String path) { return getBoolean(path, false); }

    public boolean getBoolean(String path, boolean def) { Object v = get(path); return v instanceof Boolean ? (Boolean) v : def; }

    public List<?> getList(String path) { Object v = get(path); return v instanceof List ? (List<?>) v : null; }

    /** The list's strings, numbers, booleans and characters as strings; other items are skipped. */
    public List<String> getStringList(String path) {
        List<String> out = new ArrayList<String>();
        List<?> list = getList(path);
        for (Object o : list != null ? list : out) {
            if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) out.add(String.valueOf(o));
        }
        return out;
    }

    /** The list's numbers as ints; other items are skipped. */
    public List<Integer> getIntegerList(String path) {
        List<Integer> out = new ArrayList<Integer>();
        List<?> list = getList(path);
        for (Object o : list != null ? list : out) {
            // Bukkit's version also parses numeric strings and takes a character's code; here only
            // numbers count.
            if (o instanceof Number) out.add(((Number) o).intValue());
        }
        return out;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object v = get(path);
        return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
    }

    /**
     * Bukkit's toString shows the path and the root's kind; this one lists the values.
     */
    @Override
    public String toString() { return getClass().getSimpleName() + getValues(false); }
}
