package gk.skyblock.listeners;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * Every tick turns the arrow toward the target (aiming a block above its feet) at the arrow's
 * current speed, until the arrow or the target is gone.
 */
public class HomingArrows extends BukkitRunnable {

    private final Arrow arrow;
    private final LivingEntity target;

    public HomingArrows(Arrow arrow, LivingEntity target, Plugin plugin) {
        this.arrow = arrow;
        this.target = target;
        runTaskTimer(plugin, 1, 1);
    }

    @Override
    public void run() {
        if (arrow.isDead() || !arrow.isValid() || target.isDead() || !target.isValid()) {
            cancel();
            return;
        }
        double speed = arrow.getVelocity().length();
        Vector dir = target.getLocation().toVector().add(new Vector(0, 1, 0)).subtract(arrow.getLocation().toVector());
        arrow.setVelocity(dir.normalize().multiply(speed));
    }
}
