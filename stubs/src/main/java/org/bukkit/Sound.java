// Stand-in for Bukkit 1.8.8's org.bukkit.Sound: the 1.8 names of the sounds played here.
package org.bukkit;

public enum Sound {
    FIRE_IGNITE, ORB_PICKUP, ZOMBIE_METAL
}
