// A stand-in for the Bukkit server API.
package org.bukkit;

public enum ChatColor {
	BLUE('9'), GREEN('a'), RED('c'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
