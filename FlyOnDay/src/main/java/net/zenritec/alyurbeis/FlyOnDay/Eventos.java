/*
 * Empty Bukkit listener; its constructor stores the given plugin in a static field.
 */
package net.zenritec.alyurbeis.FlyOnDay;

import org.bukkit.event.Listener;

public class Eventos implements Listener {
	public static Main plugin;

	public Eventos(Main instance) {
		plugin = instance;
	}
}
