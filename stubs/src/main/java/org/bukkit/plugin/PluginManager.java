// Stand-in for the Bukkit API, not the real one: joins listeners to the server and fires events at them.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Method> methods = new ArrayList<Method>();

	/** Records each @EventHandler method of the listener that takes one event. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				listeners.add(listener);
				methods.add(method);
			}
		}
	}

	/** Runs every registered handler that takes this event, lowest priority first, HIGHEST last. */
	public void callEvent(Object event) {
		for (EventPriority priority : EventPriority.values()) {
			for (int i = 0; i < methods.size(); i++) {
				Method method = methods.get(i);
				if (method.getAnnotation(EventHandler.class).priority() == priority
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listeners.get(i), event);
					} catch (InvocationTargetException e) {
						throw new RuntimeException(e.getCause());
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
