// A stand-in for Bukkit 1.8.8's FileConfiguration: not the real class.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;

/** A configuration read from and written to a UTF-8 file. */
public abstract class FileConfiguration extends MemorySection {
    public FileConfiguration() {}

    /** Writes this configuration to the file, creating its parent folders. */
    public void save(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
    }

    /** Replaces the contents with the file's; on an error the old contents stay. */
    public void load(File file) throws FileNotFoundException, IOException, InvalidConfigurationException {
        if (!file.exists()) throw new FileNotFoundException(file.getPath() + " (No such file or directory)");
        loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    public abstract String saveToString();

    public abstract void loadFromString(String contents) throws InvalidConfigurationException;
}
