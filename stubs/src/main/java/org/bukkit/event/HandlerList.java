// Stand-in for Bukkit 1.8.8's org.bukkit.event.HandlerList: the stand-in's plugin manager keeps the handlers itself.
package org.bukkit.event;

public class HandlerList {
}
