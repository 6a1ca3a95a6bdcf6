// A stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private double health = 20;
	private boolean allowFlight;

	public Player(String name, PrintStream out) {
		super(name, out, false);
	}

	public void sendMessage(String message) {
		super.sendMessage("[" + getName() + "] " + message);
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Any value is stored, whereas Bukkit throws for health below 0 or above the maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
	}
}
