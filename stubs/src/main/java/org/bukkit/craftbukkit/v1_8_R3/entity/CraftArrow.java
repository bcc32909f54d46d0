// Stand-in for CraftBukkit 1.8.8's CraftArrow: it flies by its velocity, with drag and gravity, and hits the first
// living entity on its way.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

public class CraftArrow extends CraftEntity implements Arrow {
    private ProjectileSource shooter;

    public CraftArrow(Location location) {
        super(EntityType.ARROW, location);
    }

    public ProjectileSource getShooter() {
        return shooter;
    }

    public void setShooter(ProjectileSource source) {
        shooter = source;
    }

    /** A step along the velocity; a living entity whose middle lies within 1.5 of the step is hit. */
    @Override
    public void tick() {
        super.tick();
        Vector velocity = getVelocity();
        Vector from = location.toVector();
        location.add(velocity);
        setVelocity(velocity.clone().multiply(0.99).setY(velocity.getY() * 0.99 - 0.05));
        for (Entity e : getWorld().getEntities()) {
            Vector middle = e.getLocation().toVector().add(new Vector(0, 1, 0));
            double t = Math.max(0, Math.min(1, middle.clone().subtract(from).dot(velocity) / velocity.dot(velocity)));
            if (e instanceof CraftLivingEntity && e != shooter && !(e instanceof ArmorStand)
                    && from.clone().add(velocity.clone().multiply(t)).subtract(middle).length() < 1.5) {
                remove();
                ((CraftLivingEntity) e).hurt(this, EntityDamageEvent.DamageCause.PROJECTILE, Math.ceil(velocity.length() * 2));
                return;
            }
        }
        if (ticksLived >= 1200) remove();
    }
}
