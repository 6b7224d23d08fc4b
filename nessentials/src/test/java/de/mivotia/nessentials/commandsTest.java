/*
 * Runs the plug-in end to end against the Server in org.bukkit, which loads the compiled plug-in
 * and its plugin.yml from target/classes, so the main build must have run first. Each test types
 * input lines, such as "join NAME NODE ..." and "NAME /command ARGS", and collects everything
 * printed. It then checks the per-player output lines. The permissions a player holds are exactly
 * the nodes listed after its join.
 */
package de.mivotia.nessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class commandsTest {

	/**
	 * The § colour codes are part of every expected reply, so they must match exactly.
	 */
	static final String prefix = "§7[§9Nessentials§7]";
	static final String nopermission = prefix + " Dazu hast du keine Rechte.";

	/** Starts the stand-in server with the built plug-in, types the lines and returns what it printed. */
	static String run(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Server and Player print through System.out, so output is captured by swapping it. UTF-8
		// is used on both ends so § survives any platform default charset.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			Server.run("target/classes", new BufferedReader(new StringReader(String.join("\n", lines))));
		} finally {
			// Restored in finally so a failing run does not leave later tests writing into a dead
			// buffer.
			System.setOut(console);
		}
		// println uses the platform separator, so output is normalised to "\n" to match
		// expectations written with "\n".
		return out.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n");
	}

	static String lines(String... lines) {
		// The trailing "\n" makes the last expected line end as println output does: lines("a",
		// "b") gives "a\nb\n".
		return String.join("\n", lines) + "\n";
	}

	static int count(String text, String part) {
		// The -1 limit keeps trailing empty pieces, so the piece count minus one equals the number
		// of occurrences. For example, "xAx" split on "x" gives ["", "A", ""], which is 3 - 1 = 2.
		// quote stops "[" from acting as a regex.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	void startRegistersEveryCommand() throws Exception {
		// Alex holds no nodes, so every command must answer with the permission refusal. A command
		// that got no executor would throw instead.
		assertEquals(lines("[Nessentials] Plugin erfolgreich aktiviert.", "[Alex] joins",
				"[Alex] " + nopermission, "[Alex] " + nopermission, "[Alex] " + nopermission, "[Alex] " + nopermission, "[Alex] " + nopermission,
				"[Nessentials] Plugin deaktiviert."),
				run("join Alex", "Alex /gm", "Alex /heal", "Alex /fly", "Alex /enderchest", "Alex /msg"));
	}

	@Test
	void gmSetsOwnAndOtherMode() throws Exception {
		// The repeated "/gm 1" checks the already-in-mode reply. The lowercase "sam" checks
		// case-insensitive lookup, and Alex's confirmation echoes the name as typed.
		String out = run("join Alex nessentials.gm.1 nessentials.gm.3.other", "join Sam", "Alex /gm 1", "Alex /gm 1", "Alex /gm 3 sam");
		assertTrue(out.contains(lines("[Alex] game mode CREATIVE", "[Alex] " + prefix + " Du bist nun im §9CREATIVE§7 Modus.",
				"[Alex] " + prefix + " Du bist bereits im §9CREATIVE§7 Modus.",
				"[Sam] game mode SPECTATOR", "[Sam] " + prefix + " Du bist nun im §9SPECTATOR§7 Modus.",
				"[Alex] " + prefix + " Der Spieler §9sam §7nun im §9SPECTATOR§7 Modus.")), out);
	}

	@Test
	void healRestoresAndRemovesEffects() throws Exception {
		// Effects are expected to be removed in the order they were added, after health and food
		// are reset.
		String out = run("join Alex nessentials.heal nessentials.heal.other", "join Sam", "effect Alex SPEED", "effect Sam POISON", "effect Sam SLOW", "Alex /heal", "Alex /heal Sam");
		assertTrue(out.contains(lines("[Alex] health 20.0", "[Alex] food level 20", "[Alex] loses effect SPEED", "[Alex] " + prefix + " Du wurdest geheilt.",
				"[Sam] health 20.0", "[Sam] food level 20", "[Sam] loses effect POISON", "[Sam] loses effect SLOW", "[Sam] " + prefix + " Du wurdest geheilt.",
				"[Alex] " + prefix + " Der Spieler §9Sam§7 wurde geheilt.")), out);
	}

	@Test
	void flyTogglesOnlyOutsideCreativeAndSpectator() throws Exception {
		String out = run("join Alex nessentials.fly nessentials.fly.other nessentials.gm.1", "join Sam", "Alex /fly", "Alex /fly", "Alex /fly Sam", "Alex /gm 1", "Alex /fly");
		assertTrue(out.contains(lines("[Alex] allow flight true", "[Alex] " + prefix + " Du bist nun im §9FLY§7 Modus.",
				"[Alex] allow flight false", "[Alex] " + prefix + " Du bist nicht mehr im §9FLY§7 Modus.",
				"[Sam] allow flight true", "[Sam] " + prefix + " Du bist nun im §9FLY§7 Modus.",
				"[Alex] " + prefix + " Der Spieler §9Sam §7nun im §9FLY§7 Modus.")), out);
		// The refusal must come right before the disable message, so no "allow flight" change is
		// printed while in creative.
		assertTrue(out.contains(lines("[Alex] game mode CREATIVE", "[Alex] " + prefix + " Du bist nun im §9CREATIVE§7 Modus.",
				"[Alex] " + prefix + " Du kannst bereits Fliegen, da du im §9CREATIVE §7 Modus bist.",
				"[Nessentials] Plugin deaktiviert.")), out);
	}

	@Test
	void enderchestOpensOwnAndOther() throws Exception {
		String out = run("join Alex nessentials.enderchest nessentials.enderchest.other", "join Sam", "Alex /enderchest", "Alex /enderchest Sam");
		// Only the form that names another player sends a confirmation.
		assertTrue(out.contains(lines("[Alex] opens the ender chest of Alex", "[Alex] opens the ender chest of Sam",
				"[Alex] " + prefix + " Du hast die Enderchest von §9Sam§7 geoeffnet.")), out);
	}

	@Test
	void msgSendsJoinedWords() throws Exception {
		String out = run("join Alex nessentials.msg.send", "join Sam", "Alex /msg Sam hallo  du da");
		// The two spaces between "hallo" and "du" are already collapsed by the server's word
		// split, so the plug-in only rejoins words with single spaces.
		assertTrue(out.contains(lines("[Sam] " + prefix + " Alex -> dir: hallo du da", "[Alex] " + prefix + "  Du -> Sam : hallo du da")), out);
	}

	@Test
	void otherFormsNeedTheirOwnNode() throws Exception {
		// Alex holds only the own-form nodes, and gm.0.other rather than gm.1.other, so all five
		// forms that target Sam are refused. Sam's only line is his join.
		String out = run("join Alex nessentials.gm.1 nessentials.gm.0.other nessentials.heal nessentials.fly nessentials.enderchest", "join Sam",
				"Alex /gm 1 Sam", "Alex /heal Sam", "Alex /fly Sam", "Alex /enderchest Sam", "Alex /msg Sam hallo");
		assertEquals(5, count(out, "[Alex] " + nopermission), out);
		assertEquals(1, count(out, "[Sam]"), out);
	}

	@Test
	void unknownPlayerIsNotOnline() throws Exception {
		// "/msg Nobody" has no message text, yet it is still expected to report the player
		// offline.
		String out = run("join Alex nessentials.gm.1.other nessentials.heal.other nessentials.fly.other nessentials.enderchest.other nessentials.msg.send",
				"Alex /gm 1 Nobody", "Alex /heal Nobody", "Alex /fly Nobody", "Alex /enderchest Nobody", "Alex /msg Nobody", "Alex /msg Nobody hallo");
		assertEquals(6, count(out, "[Alex] " + prefix + " Der Spieler §9Nobody"), out);
		assertEquals(6, count(out, "ist nicht online.\n"), out);
	}

	@Test
	void wrongArgumentCountGivesHint() throws Exception {
		String out = run("join Alex nessentials.gm.1 nessentials.heal nessentials.fly.other nessentials.enderchest nessentials.msg.send", "join Sam", "join Bob",
				"Alex /gm 1 Sam x", "Bob /gm 1 Sam x", "Alex /heal a b", "Alex /fly a b", "Alex /enderchest a b", "Alex /msg Sam");
		// 12 is the length of "[Bob] joins\n". The substring therefore holds exactly the replies
		// to the six commands. Bob gets the refusal rather than a hint, so permission is expected
		// to be checked before the argument count.
		assertEquals(lines("[Alex] " + prefix + " Zu viele Argumente. Benutze: /gm 0|1|2|3", "[Bob] " + nopermission,
				"[Alex] " + prefix + " Zu viele Argumente. Benutze: /heal", "[Alex] " + prefix + " Zu viele Argumente. Benutze: /fly <player>",
				"[Alex] " + prefix + " Zu viele Argumente. Benutze: /enderchest", "[Alex] " + prefix + " Zu wenige Argumente. Benutze: /msg <player> <nachricht>"),
				out.substring(out.indexOf("[Bob] joins\n") + 12, out.indexOf("[Nessentials] Plugin deaktiviert.")));
	}

	@Test
	void consoleIsToldOnlyPlayersCanRunCommands() throws Exception {
		// The console passes every permission check, yet each command refuses it, and Sam receives
		// nothing.
		String out = run("join Sam", "console /gm 1 Sam", "console /heal Sam", "console /fly Sam", "console /enderchest Sam", "console /msg Sam hallo");
		assertEquals(5, count(out, "[Console] " + prefix + " Diesen Befehl koennen nur Spieler benutzen.\n"), out);
		assertEquals(1, count(out, "[Sam]"), out);
	}

	@Test
	void receiveDenyBlocksMessages() throws Exception {
		String out = run("join Alex nessentials.msg.send", "join Sam nessentials.receive.deny", "Alex /msg Sam hallo");
		assertTrue(out.contains("[Alex] " + prefix + " Der Spieler §9Sam§7 nimmt keine Nachrichten an.\n"), out);
		// Input lines are never echoed, so any "hallo" in the output would mean the message was
		// delivered.
		assertFalse(out.contains("hallo"), out);
	}
}
