/*
 * Carries one player's skill exp gain as a cancellable event for listeners to inspect. The caller
 * applies the gain afterwards with run. run reads the level thresholds from skills.yml, adds the
 * exp to the saved total, moves the level past every threshold the total meets, and saves both
 * through PlayerData. It then tells the player the gain, the progress and any level up.
 */
package gk.skyblock.api;

import gk.skyblock.PClass;
import gk.skyblock.utils.PlayerData;
import gk.skyblock.utils.enums.SkillType;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Skill exp a player is about to gain. Calling the event does not give it: run() does.
 */
public class SkyblockSkillExpGainEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private final PClass player;
    private final SkillType skill;
    private final double exp;
    private boolean cancelled;

    public SkyblockSkillExpGainEvent(PClass player, SkillType skill, double exp) {
        this.player = player;
        this.skill = skill;
        this.exp = exp;
    }

    /**
     * Adds the exp to the player's data and levels up while the total reaches the next level's
     * total in skills.yml.
     */
    public void run() {
        Player p = player.getBukkitPlayer();
        String key = skill.name().toLowerCase();
        // Read from disk on each call. levels.get(n) is the total exp needed for level n + 1, so a
        // missing or empty list lets no level be reached.
        List<Integer> levels = YamlConfiguration.loadConfiguration(new File("plugins/GKSkyblock/skills.yml")).getIntegerList("levels");
        double total = PlayerData.getSkillExp(p, key) + exp;
        int old = PlayerData.getStatLvl(p, key);
        // Example: with levels [50, 125, 200], level 1 and a new total of 130, levels[1] = 125 is
        // met and levels[2] = 200 is not, so the level becomes 2. A large gain can pass several
        // levels at once.
        int level = old;
        while (level < levels.size() && total >= levels.get(level)) level++;
        // A write failure only prints its stack trace; the messages below still report the new
        // total and level.
        try {
            PlayerData.setSkillExp(p, key, total);
            if (level > old) PlayerData.setStatLvl(p, key, level);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The target shown is the next threshold, or MAX once the level has reached the end of the
        // list.
        p.sendMessage("§3+" + format(exp) + " " + skill.getName() + " (" + format(total) + "/"
                + (level < levels.size() ? format(levels.get(level)) : "MAX") + ")");
        if (level > old) p.sendMessage("§bSKILL LEVEL UP §3" + skill.getName() + " " + level);
    }

    /**
     * Whole values print without a decimal point: 25.0 shows as 25, and 12.5 stays 12.5.
     */
    private static String format(double d) {
        return d == (long) d ? String.valueOf((long) d) : String.valueOf(d);
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
