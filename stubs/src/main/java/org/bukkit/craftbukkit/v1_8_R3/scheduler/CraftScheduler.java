// Stand-in for CraftBukkit 1.8.8's CraftScheduler: tasks run on the server's ticks, in the order they were made; a
// task that throws is logged. The console lets ticks pass.
package org.bukkit.craftbukkit.v1_8_R3.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftScheduler implements BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private final Logger logger;
    private int ids;
    private long currentTick;

    public CraftScheduler(Logger logger) {
        this.logger = logger;
    }

    private class Task implements BukkitTask {
        final int id = ++ids;
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long next;
        boolean cancelled;

        Task(Plugin plugin, Runnable runnable, long delay, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.period = period;
            next = currentTick + Math.max(1, delay);
            tasks.add(this);
        }

        public int getTaskId() {
            return id;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public void cancel() {
            cancelled = true;
        }
    }

    /**
     * No check that the plugin is enabled; a server throws IllegalPluginAccessException for a
     * disabled one.
     */
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return new Task(plugin, task, 0, 0);
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return new Task(plugin, task, delay, 0);
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // A negative period repeats every tick here; on a server it means the task runs once.
        return new Task(plugin, task, delay, Math.max(1, period));
    }

    /** One server tick: runs every task that is due. */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.cancelled || task.next > currentTick) continue;
            try {
                task.runnable.run();
            } catch (Throwable e) {
                logger.log(Level.WARNING, "Task #" + task.id + " for " + task.plugin.getName() + " generated an exception", e);
            }
            if (task.period > 0) task.next += task.period;
            else task.cancelled = true;
        }
        tasks.removeIf(t -> t.cancelled);
    }
}
