/*
 * Bukkit plugin that lets a player toggle flight only on weekdays enabled in config.yml. On enable
 * it writes default settings, sets the static instance fields, registers itself and the Eventos
 * listener, and builds the colored chat prefix. The flyonday command maps today's date to a FlyOn
 * key and toggles the player's allow-flight flag; flyondayreload rereads the file.
 */
package net.zenritec.alyurbeis.FlyOnDay;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	public Eventos Eventos = new Eventos(this);
	
	private static Plugin instance;
	public String TAG; 
	public static Plugin getInstance() {
		return instance;
	}

	public void onEnable(){
		getLogger().info("Se ha activado Correctamente");
		loadConfiguration();

		// Must come before the TAG lookup below, which reads the config through this static field.
		plugin = this;
		instance = this;

		PluginManager pm = this.getServer().getPluginManager();

		pm.registerEvents(this, this);
		pm.registerEvents(Eventos, this);
		
		TAG = plugin.getConfig().getString("TAG");
		TAG = ChatColor.BLUE + TAG + ChatColor.RESET;
	}
	
	public void loadConfiguration() {
		FileConfiguration config = getConfig();

		// Lets saveConfig write each default into config.yml for keys the file lacks, while
		// keeping values already set.
		config.options().copyDefaults(true); 

		config.addDefault("TAG","[FlyOnDay] ");
		config.addDefault("MOTD", "XYZ  es un plugin exclusivo de ExampleServer realizado por ExampleAuthor.");
		config.addDefault("FlyOnMon", false);
		config.addDefault("FlyOnTue", false);
		config.addDefault("FlyOnWed", false);
		config.addDefault("FlyOnThu", false);
		config.addDefault("FlyOnFri", false);
		config.addDefault("FlyOnSat", false);
		config.addDefault("FlyOnSun", false);

		saveConfig(); 
	}
    

	public static Main plugin;

	public void onDisable(){
		getLogger().info("se desactivó correctamente");
	}


	public boolean onCommand(final CommandSender sender, Command cmd, String label, String[] args) {

		if (label.equalsIgnoreCase("flyonday")){
			if(sender instanceof Player) {
				if(sender.hasPermission("flyonday.use")) {

					final Player p = (Player) sender;
					Date date = new Date();
					// The US locale gives English abbreviations such as Wed, so a Wednesday builds
					// the key FlyOnWed; the date uses the server's default time zone.
					SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.US);    // day in week
					String week = sdf.format(date);
					// Missing keys read as false, so an unlisted day denies flight.
					if(this.getConfig().getBoolean("FlyOn"+week) == true) {
						sender.sendMessage(TAG + ChatColor.GREEN + "("+week+") Today Allowed Fly");

						if(p.getAllowFlight()) {
							p.setAllowFlight(false);
						} else {
							p.setAllowFlight(true);
						}

					} else
						sender.sendMessage(TAG + ChatColor.RED + "("+week+") Today NOT ALLOWED Fly");
					
				} else {
					sender.sendMessage(TAG + ChatColor.RED + "No permission.");
				}
			} else {
				sender.sendMessage(TAG + "FlyOnDay not Work to Console Sender");
			}

		} 
		
		if (label.equalsIgnoreCase("flyondayreload")){
			plugin.reloadConfig();
		}
		
		// Always true, so Bukkit never shows the command's usage text.
		return true;
	}
}
