/*
 * Event listener without handlers; it keeps the plugin passed to its constructor in a static
 * field.
 */
package net.zenritec.alyurbeis.ShareHealth;

import org.bukkit.event.Listener;

public class Eventos implements Listener{
	
	public static Main plugin;
	
	public Eventos(Main instance) {
		plugin = instance;
		
	}
}
