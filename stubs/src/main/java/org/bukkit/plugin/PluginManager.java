/* Stand-in for the Bukkit/Spigot server API, written for this project: a plain replacement that lets the plug-in run, not the real server. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Knows the plug-ins by name and hands each event to every handler that takes it. */
public class PluginManager {
    private record Registration(Listener listener, Method method, JavaPlugin plugin) {
    }

    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Registration> handlers = new ArrayList<>();

    public JavaPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void addPlugin(JavaPlugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
                    && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                m.setAccessible(true);
                handlers.add(new Registration(listener, m, plugin));
            }
        }
    }

    /** Every fitting handler runs, even after one cancels; a failing one is logged, as the server does. */
    public void callEvent(Event event) {
        for (Registration r : handlers) {
            if (r.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    r.method().invoke(r.listener(), event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    Bukkit.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName()
                            + " to " + r.plugin().getName(), e.getCause() == null ? e : e.getCause());
                }
            }
        }
    }
}
