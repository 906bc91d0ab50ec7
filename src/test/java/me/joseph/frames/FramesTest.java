/*
 * Drives the plugin end to end: each test feeds script lines through System.in to the stub
 * server's main, captures what it prints, and compares that text or the files written under
 * plugins. Script lines declare players (name, world, op or member, permissions), hit or use a
 * frame holding a numbered item, wait whole seconds, or run a slash command as a player or the
 * console. Wiping plugins before each test keeps config and cooldown data apart, while a test that
 * calls start twice keeps it on purpose.
 */
package me.joseph.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.*;
import java.nio.file.*;
import java.util.Comparator;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class FramesTest {
	/**
	 * Declares joe in the world named "world" as a non-op who holds frame.use, and is placed ahead
	 * of most scripts.
	 */
	static final String JOE = "player joe world member frame.use\n";
	static final String GIVEN = " hears ENTITY_EXPERIENCE_ORB_PICKUP\ncancelled; inventory of ";
	static final String WAIT = "[joe] §cYou must wait for §6";

	@Before
	public void freshPluginsFolder() throws Exception {
		// Sorting in reverse order deletes files before their folders, because a folder must be
		// empty before it can be removed.
		if (new File("plugins").exists())
			Files.walk(Paths.get("plugins")).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
	}

	static String start(String input) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes("UTF-8")));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Server.main(new String[0]);
		} finally {
			// Restores stdout even if main throws, so JUnit's own reports are not captured.
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	@Test
	public void enableWritesDefaultsAndKeepsAnEmptyWorldList() throws Exception {
		start("");
		assertEquals("cooldown-message: '&cYou must wait for &6%time% &cseconds!'\nItems:\n  '276': 15\nSound: ENTITY_EXPERIENCE_ORB_PICKUP\n"
				+ "sound-pitch-1: 1\nsound-pitch-2: 1\nplay-sound: true\nallowed-worlds:\n- world\n", new String(Files.readAllBytes(Paths.get("plugins/Frames/config.yml"))));
		assertTrue(new File("plugins/Frames/Data/data.yml").exists());
		// With no allowed worlds, the expected output has the hit doing damage and the use neither
		// cancelled nor adding an item.
		Files.write(Paths.get("plugins/Frames/config.yml"), "allowed-worlds: []\n".getBytes());
		assertEquals("damaged\nnot cancelled; inventory of joe: []\n", start(JOE + "hit joe 1\nuse joe 276\n"));
	}

	@Test
	public void editFrameTogglesForOpsOnly() throws Exception {
		String credit = "§aThis plugin has been created by §eFrameMaker\n";
		assertEquals("[op] " + credit + "[op] §eEdit mode has been §aENABLED!\n[op] " + credit + "[op] §eEdit mode has been §cDISABLED!\n[joe] "
				+ credit + "[joe] /editframe\n[console] /editframe\n",
				start(JOE + "player op world op\nop /editframe\nop /editframe\njoe /editframe\nconsole /editframe\n"));
	}

	@Test
	public void hitsAreCancelledOutsideEditModeInAllowedWorlds() throws Exception {
		// Op's chat lines are stripped so that only the event results are compared.
		assertEquals("cancelled\ncancelled\ndamaged\ndamaged\n", start(JOE + "player op world op\nplayer eve nether member\n"
				+ "hit joe 1\nhit op 1\nop /editframe\nhit op 1\nhit eve 1\n").replaceAll("\\[op\\].*\n", ""));
	}

	@Test
	public void takingItems() throws Exception {
		assertEquals("[joe]" + GIVEN + "joe: [276]\n" + WAIT + "15 §cseconds!\ncancelled; inventory of joe: [276]\n[joe]" + GIVEN + "joe: [276, 1]\n[joe]"
				+ GIVEN + "joe: [276, 1, 1]\ncancelled; inventory of ann: []\n[op]" + GIVEN + "op: [276]\n[op]" + GIVEN + "op: [276, 276]\n"
				+ "not cancelled; inventory of op: [276, 276]\n", start(JOE + "player ann world member\nplayer op world op\nuse joe 276\nuse joe 276\n"
				+ "use joe 1\nuse joe 1\nuse ann 276\nuse op 276\nuse op 276\nop /editframe\nuse op 276\n").replaceAll("\\[op\\] §.*\n", ""));
	}

	@Test
	public void cooldownCountsDownAndSurvivesARestart() throws Exception {
		// After the use and a 14-second wait, 1 of the 15 cooldown seconds is left.
		assertTrue(start(JOE + "use joe 276\nwait 14\nuse joe 276\n").endsWith(WAIT + "1 §cseconds!\ncancelled; inventory of joe: [276]\n"));
		// The restart reloads the saved cooldown, which still shows 1 second, and after one more
		// second the use succeeds.
		assertEquals(WAIT + "1 §cseconds!\ncancelled; inventory of joe: []\n[joe]" + GIVEN + "joe: [276]\n", start(JOE + "use joe 276\nwait 1\nuse joe 276\n"));
	}
}
