/*
 * Starts the stub Server with a temporary plugins folder, loads the FlyOnDay plugin from
 * target/classes and drives it with console lines. Everything the server and the players print
 * goes to one shared buffer. Each test builds its own server through arrancar, so no test shares
 * config or players with another. The tests check that a preset TAG survives while the missing
 * keys get their defaults, that the command works only on a day set to true and toggles flight,
 * and that a player without op is refused.
 */
package net.zenritec.alyurbeis.FlyOnDay;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();
	private ByteArrayOutputStream salida = new ByteArrayOutputStream();
	private Server server;

	private Path config() {
		// The server puts each plugin's data folder under the plugins folder, named after the name
		// in plugin.yml, so this path only holds if that name is FlyOnDay.
		return carpeta.getRoot().toPath().resolve("FlyOnDay/config.yml");
	}

	private void arrancar(String... lineas) throws Exception {
		server = new Server(carpeta.getRoot(), new PrintStream(salida));
		server.load(new File("target/classes"));
		for (String linea : lineas)
			server.handle(linea);
	}

	private String enviar(String linea) {
		// Reset first, so the returned text holds only this line's output and no earlier replies.
		salida.reset();
		server.handle(linea);
		return salida.toString();
	}

	@Test
	public void configuracion() throws Exception {
		config().getParent().toFile().mkdirs();
		// Only TAG is written before start, so onEnable's saveConfig has to keep this value and
		// add every other default key.
		Files.write(config(), "TAG: '[Vuelo] '".getBytes());
		arrancar();
		String yml = new String(Files.readAllBytes(config()));
		assertTrue(yml.contains("TAG: '[Vuelo] '") && yml.contains("MOTD: "));
		for (String dia : "Mon Tue Wed Thu Fri Sat Sun".split(" "))
			assertTrue(yml.contains("FlyOn" + dia + ": false"));
		String respuesta = enviar("flyonday");
		// The console is not a Player, so it gets the refusal, prefixed with the TAG from the file
		// rather than the default one.
		assertTrue(respuesta.contains("[Vuelo] ") && respuesta.contains("FlyOnDay not Work to Console Sender"));
	}

	@Test
	public void diaPermitido() throws Exception {
		arrancar("join Alice", "op Alice");
		Player alice = server.getPlayer("Alice");
		// Uses the same pattern and locale as the plugin, so it matches both the day in the reply
		// and the config key, for example Wed and FlyOnWed.
		String hoy = new SimpleDateFormat("EEE", Locale.US).format(new Date());
		assertTrue(enviar("Alice: flyonday").contains("(" + hoy + ") Today NOT ALLOWED Fly"));
		assertFalse(alice.getAllowFlight());
		String yml = new String(Files.readAllBytes(config()));
		// This edits only the file on disk, and the plugin sees the change only after
		// flyondayreload rebuilds its config from the file.
		Files.write(config(), yml.replace("FlyOn" + hoy + ": false", "FlyOn" + hoy + ": true").getBytes());
		enviar("flyondayreload");
		assertTrue(enviar("Alice: flyonday").contains("(" + hoy + ") Today Allowed Fly"));
		assertTrue(alice.getAllowFlight());
		// A second use on the same allowed day turns flight back off.
		enviar("Alice: flyonday");
		assertFalse(alice.getAllowFlight());
	}

	@Test
	public void sinPermiso() throws Exception {
		// Bob joins but is never made op, and the stub's hasPermission answers from op status
		// alone.
		arrancar("join Bob");
		assertTrue(enviar("Bob: flyonday").contains("No permission."));
	}
}
