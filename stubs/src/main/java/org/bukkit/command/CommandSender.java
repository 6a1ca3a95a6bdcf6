// A stand-in for the Bukkit server API.
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {
	private final String name;
	private final PrintStream out;
	public boolean op;

	public CommandSender(String name, PrintStream out, boolean op) {
		this.name = name;
		this.out = out;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	/**
	 * The permission name is ignored, whereas Bukkit checks that named permission.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		out.println(message);
	}
}
