// A stand-in for Bukkit 1.8.8's YamlConfiguration: not the real class.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {
    private final Yaml yaml;

    public YamlConfiguration() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        // SafeConstructor and a plain Representer: unlike Bukkit's, "==" maps are not turned into
        // ConfigurationSerializable objects, nor are such objects written.
        yaml = new Yaml(new SafeConstructor(), new Representer(), options);
    }

    /** The file's configuration; empty when the file is missing, and also (logged) when it can't be read or parsed. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException ignored) {
        } catch (IOException | InvalidConfigurationException e) {
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }

    @Override
    public String saveToString() {
        String dump = yaml.dump(plain(this));
        return dump.equals("{}\n") ? "" : dump;
    }

    /**
     * No header handling: Bukkit keeps leading '#' lines as the header and writes them back on
     * save; here they are lost.
     */
    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object input;
        try { input = yaml.load(contents); } catch (YAMLException e) { throw new InvalidConfigurationException(e); }
        if (input != null && !(input instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
        map.clear();
        if (input != null) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) input).entrySet()) set(String.valueOf(e.getKey()), e.getValue());
        }
    }

    private static Map<String, Object> plain(ConfigurationSection section) {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> e : section.getValues(false).entrySet()) {
            Object v = e.getValue();
            out.put(e.getKey(), v instanceof ConfigurationSection ? plain((ConfigurationSection) v) : v);
        }
        return out;
    }
}
