/*
 * Shared base of the tests. Before each test it clears the plugins folder and starts the server
 * with its console output captured in one buffer. It then offers helpers to run console lines,
 * join players, read what they were told, list world entities and build stat maps. The buffer
 * outlives restart, so output() holds everything printed since the test began.
 */
package gk.skyblock;

import gk.skyblock.utils.enums.SkyblockStats;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in server with the plug-in on a new plugins folder (in target/server, the
 * tests' working directory) and drives its console.
 */
abstract class ServerTest {
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    CraftServer server;

    @BeforeEach
    void startServer() throws Exception {
        if (new File("plugins").exists()) {
            // Reverse order puts the deepest paths first, so files are deleted before the folders
            // holding them.
            Files.walk(new File("plugins").toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
        server = org.bukkit.craftbukkit.Main.start(new PrintStream(output, true, "UTF-8"));
    }

    void restart() throws Exception {
        org.bukkit.craftbukkit.Main.stop();
        // A new stream over the same buffer keeps earlier output in output().
        server = org.bukkit.craftbukkit.Main.start(new PrintStream(output, true, "UTF-8"));
    }

    void run(String... deeds) {
        for (String deed : deeds) org.bukkit.craftbukkit.Main.run(deed);
    }

    String output() {
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }

    CraftPlayer join(String name) {
        // Two ticks let the join's delayed work run before the player is returned.
        run("join " + name, "tick 2");
        return server.getPlayer(name);
    }

    /** What the player was told, colours left out. */
    List<String> told(CraftPlayer p) {
        return p.messages.stream().map(org.bukkit.ChatColor::stripColor).collect(Collectors.toList());
    }

    String told(CraftPlayer p, int fromLast) {
        // 1 picks the last message and 2 the one before; the stripped list has the same size as
        // messages.
        return told(p).get(p.messages.size() - fromLast);
    }

    <T extends Entity> List<T> entities(Class<T> type) {
        return server.world.getEntities().stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    /**
     * A mutable one-entry map, so a test can add a second stat to it.
     */
    static HashMap<SkyblockStats, Double> map(SkyblockStats stat, double value) {
        HashMap<SkyblockStats, Double> map = new HashMap<>();
        map.put(stat, value);
        return map;
    }

    static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
