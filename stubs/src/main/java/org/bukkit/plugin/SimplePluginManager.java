// Stand-in for Bukkit 1.8.8's SimplePluginManager: hands each event to the @EventHandler methods whose parameter
// takes it, from LOWEST to MONITOR priority; a handler that throws is logged and the others still run.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class SimplePluginManager implements PluginManager {
    private final Server server;
    private final List<Object[]> handlers = new ArrayList<>();

    public SimplePluginManager(Server server) {
        this.server = server;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are searched, so a non-public @EventHandler declared in the listener
        // is skipped, where Bukkit also takes the class's declared methods.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
                method.setAccessible(true);
                handlers.add(new Object[]{listener, method, method.getAnnotation(EventHandler.class), plugin});
            }
        }
        handlers.sort(Comparator.comparing(h -> ((EventHandler) h[2]).priority()));
    }

    public void callEvent(Event event) {
        for (Object[] handler : new ArrayList<>(handlers)) {
            Method method = (Method) handler[1];
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            if (((EventHandler) handler[2]).ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
            try {
                method.invoke(handler[0], event);
            } catch (InvocationTargetException e) {
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + ((Plugin) handler[3]).getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
