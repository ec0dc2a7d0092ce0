/*
 * Runs the plug-in end to end: each test feeds console lines to Server.main, captures standard
 * output and compares the exact text. Because Server.main builds a fresh server and plug-in on
 * each call, only the data files carry state between runs. Those files are removed before each
 * test.
 */
package me.zaltebex.ga.GuardianAngel;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;

// Each test types lines at the stand-in server's console and reads what comes back.
public class GuardianAngelTest{
	/**
	 * System.in and System.out are replaced and never restored, so each call's output is only what
	 * this run printed; main ignores its argument.
	 */
	static String run(String lines) throws Exception{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(out));
		Server.main(null);
		return out.toString();
	}
	
	@Before
	public void deleteData(){
		// With both files gone, loadPlayers and loadSettings keep their defaults, so every test
		// starts with no names and a 100-tick shield.
		new File("plugins/GuardianAngel/players.txt").delete();
		new File("plugins/GuardianAngel/settings.txt").delete();
	}
	
	@Test
	public void start() throws Exception{
		assertTrue(run("ga").startsWith("/ga add|remove"));
	}
	
	@Test
	public void add() throws Exception{
		// Player lookups ignore case, so "al" and "BOB" resolve, while messages use the name given
		// at join; a player-sent command is answered with a [Bob] prefix and a console command is
		// answered bare.
		assertEquals("[Bob] Al added\nBob added\n", run("join Bob ga.add\njoin Al\nas Bob ga add al\nga add BOB"));
	}
	
	@Test
	public void remove() throws Exception{
		// Once Bob is removed, 20 damage is applied in full and leaves him at 0.0, with no
		// revival.
		assertEquals("Bob added\n[Al] Bob removed\nBob health 0.0\n", run("join Al ga.remove\njoin Bob\nga add Bob\nas Al ga remove Bob\ndamage Bob 20"));
	}
	
	@Test
	public void debuff() throws Exception{
		assertEquals("debuff time set to 5\n", run("ga debuff 5"));
	}
	
	@Test
	public void reviveAndShield() throws Exception{
		// Trace: 5 damage leaves 15; the next 15 would kill, so Bob is revived to 20 and the
		// message goes to him and the console; after 99 ticks 9 damage is blocked; one more tick
		// reaches 100 and 9 damage leaves 11.
		assertEquals("Bob added\nBob health 15.0\n[Bob] Bob has been revived!\nBob has been revived!\nBob health 20.0\nBob health 20.0\nBob health 11.0\n",
				run("join Bob\nga add Bob\ndamage Bob 5\ndamage Bob 15\ntick 99\ndamage Bob 9\ntick 1\ndamage Bob 9"));
	}
	
	@Test
	public void saveAndLoad() throws Exception{
		run("join Bob\nga add Bob\nga debuff 3\nga save");
		// The saved debuff of 3 means damage after tick 3 lands (20 to 15); remove and debuff 9
		// are then undone by load, so the same revive pattern appears twice.
		assertTrue(run("join Bob\ndamage Bob 20\ntick 3\ndamage Bob 5\nga remove Bob\nga debuff 9\nga load\ndamage Bob 15\ntick 3\ndamage Bob 5")
				.matches("(?s)(.*revived!\nBob health 20.0\nBob health 15.0\n){2}"));
	}
	
	@Test
	public void mistakes() throws Exception{
		// Al lacks ga.remove but it is unused; "ga fly" gets the usage line; Bob was never added,
		// so he dies.
		assertEquals("[Bob] no permissions\n[Al] Not enough args\n[Al] Player not recognised\n/ga add|remove <player>, /ga debuff <ticks>, /ga save|load\n[Al] Not a number\nNot a number\nBob health 0.0\n",
				run("join Bob\njoin Al ga.add ga.debuff\nas Bob ga add Bob\nas Al ga add\nas Al ga add Zed\nga fly\nas Al ga debuff x\nga debuff x\nga save\ndamage Bob 20"));
		// The failed "debuff x" left the setting unchanged, so save still writes 100.
		assertEquals("[100]", Files.readAllLines(Paths.get("plugins/GuardianAngel/settings.txt")) + "");
	}
}
