/*
 * Bukkit plugin that lets a player give part of their own health to another online player with
 * /ShareHeal <nick> <hearts>. onEnable first writes default settings to the config, then caches
 * the prefix tag and message templates in fields that onCommand later fills in and sends.
 * onCommand depends on onEnable having run, since it reads the static plugin reference and the
 * cached templates.
 */
package net.zenritec.alyurbeis.ShareHealth;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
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
	public static Main plugin;
	private static Plugin instance = null;
	/**
	 * Built while Main itself is being constructed, so the listener's static plugin reference is
	 * set before onEnable runs.
	 */
	public Eventos Eventos = new Eventos(this);
	public String TAG;
	public String YouHealed;
	public String YouHasBeenHealed;
	public String Sintax;
	public String NotConnected;
	public String InsufficientHearths;

	
	public static Plugin getInstance() {
		return instance;
	}

	/**
	 * loadConfiguration must come before the getString calls so every key has a default, and
	 * plugin must be assigned before the config is read through it.
	 */
	public void onEnable() {
		getLogger().info("Se ha activado Correctamente");
		loadConfiguration();
		plugin = this;
		instance = this;
		PluginManager manager = getServer().getPluginManager();
		manager.registerEvents(this, this);
		manager.registerEvents(Eventos, this);
		TAG = plugin.getConfig().getString("TAG");
		// RESET ends the red colour so the message text after the tag keeps its normal colour.
		TAG = ChatColor.RED + TAG + ChatColor.RESET;
        YouHealed = plugin.getConfig().getString("Messages.YouHealed");
        YouHasBeenHealed = plugin.getConfig().getString("Messages.YouHasBeenHealed");
        Sintax = plugin.getConfig().getString("Messages.Sintax");
        NotConnected = plugin.getConfig().getString("Messages.NotConnected");
        InsufficientHearths = plugin.getConfig().getString("Messages.InsufficientHearths");

	}

	public void loadConfiguration() {
		FileConfiguration config = getConfig();
		// With copyDefaults on, saveConfig writes any missing default keys to the file and keeps
		// values already there.
		config.options().copyDefaults(true);
		config.addDefault("TAG", "[ShareHealth] ");
		config.addDefault("MOTD", "ShareHealth is a plugin written by @ExampleDev.");
		config.addDefault("Messages.YouHealed", "has curado a %healed% con %hearths% corazones!");
		config.addDefault("Messages.YouHasBeenHealed", "has sido curado por %healer% con %hearths% de sus corazones!");
		config.addDefault("Messages.Sintax", "La sintaxis es /SHareHeal <nick> <corazones>");
		config.addDefault("Messages.NotConnected", "El jugador no esta conectado");
		config.addDefault("Messages.InsufficientHearths", "No tienes esa cantidad de Corazones para compartir.");
		saveConfig();
		
	}

	public void onDisable() {
		getLogger().info(TAG + "se desactiv\u00f3 correctamente");
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String args[]) {
        // Non-player senders are ignored; returning true stops Bukkit from printing a usage line.
        if (!(sender instanceof Player)) {
        	return true;
        }
        Player p = (Player) sender;
        if (label.equalsIgnoreCase("ShareHeal")) {
    		// Without the permission nothing is sent back.
    		if (p.hasPermission("ShareHealth.use")) {
    			if(args.length == 2) {
    		        // Only digit strings pass, so "-2" or "1.5" get the syntax message.
    		        if(StringUtils.isNumeric(args[1])) {
    		        	Player pdest = plugin.getServer().getPlayer(args[0]);
    		        	// Health is counted in half hearts
    		        	double cantidad = new BigDecimal(args[1]).doubleValue() * 2;
    		        	
    		        	if (pdest != null){
    		        		Double corazones = p.getHealth();
    		        		// The whole health may be given away: at 20 health, "10" gives 20,
    		        		// which passes and leaves the healer at 0.
    		        		if(cantidad <= corazones){
    		        			Double saludNueva = p.getHealth() - cantidad;
    		        			p.setHealth(saludNueva);
    		        			Double curadoNueva = pdest.getHealth() + cantidad;
    		        			// Capped at 20: a target at 16 receiving 6 ends at 20, while the
    		        			// healer still loses all 6.
    		        			if (curadoNueva <= 20) {
    		        				pdest.setHealth(curadoNueva);
    		        			}else {
    		        				pdest.setHealth(20);
    		        			}
    		        			String healer = p.getName();
    		        			String healed = pdest.getName();
    		        			
    		        			// %hearths% gets the number as typed (hearts), not the doubled
    		        			// health amount.
    		        			String youHealed = YouHealed.replaceAll("%healed%", healed);
    		        			youHealed = youHealed.replaceAll("%hearths%", args[1]);
    		        			String youHasBeenHealed = YouHasBeenHealed.replaceAll("%healer%", healer);
    		        			youHasBeenHealed = youHasBeenHealed.replaceAll("%hearths%", args[1]);
    		        			p.sendMessage(TAG + youHealed);
    		        			pdest.sendMessage(TAG + youHasBeenHealed);
    		        		}else {
    		        			p.sendMessage(TAG + InsufficientHearths);
    		        		}
    		        	}else {
    		        		p.sendMessage(TAG + NotConnected);
    		        	}		        	
    		        }else {
    		        	p.sendMessage(TAG + Sintax);
    		        }
        		}else {
    				p.sendMessage(TAG + Sintax);
        		}
    		}
		}

        // Always true, so Bukkit never shows the usage text for this command.
        return true;
	}
}
