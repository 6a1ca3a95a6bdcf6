// A stand-in for the Bukkit server API: the server that loads the plugins and runs their commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File pluginsFolder;
	private final PrintStream out;
	private final CommandSender console;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Command> commands = new LinkedHashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();

	public Server(File pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		this.console = new CommandSender("CONSOLE", out, true);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Only an exact name matches here, ignoring case, whereas Bukkit's getPlayer also matches a
	 * player whose name starts with the given text.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	/** Loads and enables the plugin in a jar or a classes folder. */
	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.init(this, name, new File(pluginsFolder, name));
		Map<?, ?> declared = (Map<?, ?>) description.get("commands");
		if (declared != null)
			for (Object command : declared.keySet())
				commands.put(command.toString().toLowerCase(), new Command(plugin));
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** A command line, without its slash, from the sender. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		// Only the names listed under commands in plugin.yml are found here, whereas Bukkit also
		// accepts their aliases.
		Command command = commands.get(words[0].toLowerCase());
		if (command == null)
			out.println("Unknown command");
		else
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** One line of the console, as the README lists them. */
	public void handle(String line) {
		String[] words = line.split(" ", 2);
		if (words[0].equals("join"))
			players.put(words[1].toLowerCase(), new Player(words[1], out));
		else if (words[0].equals("op"))
			getPlayer(words[1]).op = true;
		else if (words[0].equals("list"))
			for (Player player : players.values())
				out.println(player.getName() + ": health " + player.getHealth() + ", may fly: " + player.getAllowFlight());
		else if (words[0].endsWith(":"))
			dispatch(getPlayer(words[0].substring(0, words[0].length() - 1)), words[1]);
		else
			dispatch(console, line);
	}

	public void stop() {
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), System.out);
		File[] jars = server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
		if (jars != null)
			for (File jar : jars)
				server.load(jar);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			try {
				server.handle(line);
			} catch (RuntimeException e) {
				System.out.println(e);
			}
		}
		server.stop();
	}
}
