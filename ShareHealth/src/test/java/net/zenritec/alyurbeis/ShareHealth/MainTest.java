/*
 * Loads the ShareHealth plugin into a fresh stub Server before each test, with Alice and Bob
 * joined as ops at the full health of 20, and sends their commands as console lines. The helper
 * salud checks both players' health exactly, in half hearts. The tests cover a transfer and its
 * messages, the refusals for too many hearts, an absent player and a missing or non-numeric
 * amount, and a sender that is the console or lacks op.
 */
package net.zenritec.alyurbeis.ShareHealth;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();
	private ByteArrayOutputStream salida = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void arrancar() throws Exception {
		server = new Server(carpeta.getRoot(), new PrintStream(salida));
		server.load(new File("target/classes"));
		// Both players are made op because the plugin checks ShareHealth.use, which the stub
		// answers from op status.
		for (String linea : new String[] { "join Alice", "join Bob", "op Alice", "op Bob" })
			server.handle(linea);
	}

	private String enviar(String linea) {
		salida.reset();
		server.handle(linea);
		return salida.toString();
	}

	private void salud(double alice, double bob) {
		assertEquals(alice, server.getPlayer("Alice").getHealth(), 0);
		assertEquals(bob, server.getPlayer("Bob").getHealth(), 0);
	}

	@Test
	public void compartir() {
		String respuesta = enviar("Alice: ShareHeal Bob 3");
		// Alice gives 3 hearts: she drops to 20 - 6 = 14, while Bob's 20 + 6 = 26 is capped back
		// to 20.
		salud(14, 20);
		assertTrue(respuesta.contains("has curado a Bob con 3 corazones!"));
		assertTrue(respuesta.contains("has sido curado por Alice con 3 de sus corazones!"));
		enviar("Bob: ShareHeal Alice 2");
		// Bob gives 2 hearts: 20 - 4 = 16 for him and 14 + 4 = 18 for Alice, which stays under the
		// cap.
		salud(18, 16);
	}

	@Test
	public void errores() {
		// 11 hearts is 22 half hearts, which is more than Alice's 20.
		assertTrue(enviar("Alice: ShareHeal Bob 11").contains("No tienes esa cantidad"));
		assertTrue(enviar("Alice: ShareHeal Bob 1100000000").contains("No tienes"));
		// Refused transfers leave both players' health unchanged.
		salud(20, 20);
		assertTrue(enviar("Alice: ShareHeal Carol 1").contains("El jugador no esta conectado"));
		assertTrue(enviar("Alice: ShareHeal Bob").contains("La sintaxis es"));
		// The minus sign fails isNumeric, so -1 gets the syntax message rather than the health
		// check.
		assertTrue(enviar("Alice: ShareHeal Bob -1").contains("La sintaxis es"));
	}

	@Test
	public void sinPermiso() {
		// A line with no name prefix comes from the console, which the plugin answers with
		// nothing.
		assertEquals("", enviar("ShareHeal Bob 1"));
		server.handle("join Carol");
		// Carol is not op, so her command is dropped silently and her health stays at 20.
		enviar("Carol: ShareHeal Bob 1");
		assertEquals(20, server.getPlayer("Carol").getHealth(), 0);
	}
}
