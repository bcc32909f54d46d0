// Stand-in for CraftBukkit 1.8.8's CraftArrow: it flies by its velocity with drag and gravity and hits the first
// living entity it comes near.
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

    @Override
    public void tick() {
        super.tick();
        Vector velocity = getVelocity();
        location.add(velocity);
        setVelocity(velocity.multiply(0.99).setY(velocity.getY() - 0.05));
        for (Entity e : getNearbyEntities(1, 2, 1)) {
            if (e instanceof CraftLivingEntity && e != shooter && !(e instanceof ArmorStand) && e.getLocation().getY() <= location.getY()) {
                remove();
                ((CraftLivingEntity) e).hurt(this, EntityDamageEvent.DamageCause.PROJECTILE, Math.ceil(velocity.length() * 2));
                return;
            }
        }
        if (ticksLived >= 1200) remove();
    }
}
