package gk.skyblock.utils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * A player's saved data, one file a player: plugins/GKSkyblock/playerData/<uuid>.yml. Every
 * read takes the file as it is on disk.
 */
public class PlayerData {

    private static File file(Player p) {
        return new File("plugins/GKSkyblock/playerData/" + p.getUniqueId() + ".yml");
    }

    private static FileConfiguration get(Player p) {
        return YamlConfiguration.loadConfiguration(file(p));
    }

    private static void set(Player p, String path, Object value) throws IOException {
        FileConfiguration data = get(p);
        data.set(path, value);
        data.save(file(p));
    }

    /**
     * Writes the defaults for a player who has no file yet.
     */
    public static void createPlayer(Player p) throws IOException {
        if (file(p).exists()) return;
        FileConfiguration data = new YamlConfiguration();
        data.set("name", p.getName());
        data.set("blockBypass", false);
        data.set("activePet", "None");
        data.set("canSeePets", true);
        data.set("purse", 0);
        data.save(file(p));
    }

    public static boolean getBlockBypass(Player p) {
        return get(p).getBoolean("blockBypass");
    }

    public static void setBlockBypass(Player p, boolean blockBypass) throws IOException {
        set(p, "blockBypass", blockBypass);
    }

    /**
     * "None", or the UUID of the pet under "pets".
     */
    public static String getActivePet(Player p) {
        return get(p).getString("activePet", "None");
    }

    /**
     * The pet's "type", "rarity" and "level".
     */
    public static ConfigurationSection getPet(Player p, UUID pet) {
        return get(p).getConfigurationSection("pets." + pet);
    }

    public static boolean canSeePets(Player p) {
        return get(p).getBoolean("canSeePets", true);
    }

    public static double getPurseCoins(Player p) {
        return get(p).getDouble("purse");
    }

    public static void setPurseCoins(Player p, double coins) throws IOException {
        set(p, "purse", coins);
    }

    /**
     * The level of a skill, named as SkillType in lower case: "combat", "mining".
     */
    public static int getStatLvl(Player p, String skill) {
        return get(p).getInt("skills." + skill + ".level");
    }

    public static void setStatLvl(Player p, String skill, int level) throws IOException {
        set(p, "skills." + skill + ".level", level);
    }

    public static double getSkillExp(Player p, String skill) {
        return get(p).getDouble("skills." + skill + ".exp");
    }

    public static void setSkillExp(Player p, String skill, double exp) throws IOException {
        set(p, "skills." + skill + ".exp", exp);
    }
}
