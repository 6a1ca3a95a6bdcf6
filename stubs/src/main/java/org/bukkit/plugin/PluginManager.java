// A stand-in for the Bukkit server API. The plugins' listeners handle no events, so none is kept.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public class PluginManager {
	public void registerEvents(Listener listener, Plugin plugin) {
	}
}
