/*
 * Runs the released game on a server built from target/classes and the MobDisguise jar, with a
 * fresh temporary plugins folder for each test. startRound writes neededPlayers, joins and ops
 * alice, bob and any others, and returns the initial zombie once the round has begun. The tests
 * then drive hits, quits, reloads and repeat joins and read each step's output. After a round ends
 * they expect the roster to be empty again, which a new join shows by reporting how many more
 * players are needed.
 */
package com.velnovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.valvanor.mobdisguise.MobDisguise;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class ZombieMinigameTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final File game = new File("target/classes");
	private final File mobDisguise = new File(MobDisguise.class.getProtectionDomain().getCodeSource().getLocation().getPath());
	private StandInServer server;

	private File config() {
		return new File(plugins.getRoot(), "ZombieMinigame/config.yml");
	}

	private String start(File... jars) {
		// The lambda stores the new server in the field so later calls reach it, and the startup
		// output comes back to the caller.
		return StandInServer.output(() -> server = new StandInServer(plugins.getRoot(), jars));
	}

	/** Starts the server with alice, bob and the others needed; alice joins first, bob last. Gives back the initial zombie. */
	private String startRound(String... others) throws IOException {
		config().getParentFile().mkdirs();
		// Two players plus the others, so startRound("carl") writes neededPlayers 3.
		Files.write(config().toPath(), ("Settings:\n  neededPlayers: " + (2 + others.length) + "\n").getBytes());
		start(mobDisguise, game);
		// Op gives the players the ZombieGame.play permission that /zs checks.
		server.handle("join alice", "join bob", "op alice", "op bob");
		// With neededPlayers 3, alice's join leaves 3 - 1 = 2, which is 1 + others.length.
		assertEquals("[alice] You successfully joined the game ! \n[alice] " + (1 + others.length) + " more Players are needed\n", server.type("alice /zs"));
		for (String name : others) {
			server.handle("join " + name, "op " + name, name + " /zs");
		}
		// Bob joins last, so his join fills the roster and starts the round.
		String started = server.type("bob /join");
		assertTrue(started.contains("[Server] The next ZombieMinigame is about to begin !\n"));
		String zombie = started.replaceAll("(?s).*\\[(\\w+)\\] You are now the Zombie!.*", "$1");
		String other = zombie.equals("alice") ? "bob" : "alice";
		assertTrue(started.contains("[" + other + "] The Player " + zombie + " is the initial Zombie\n"));
		assertTrue(started.contains("[MobDisguise] " + zombie + " is disguised as zombie\n"));
		return zombie;
	}

	@Test
	public void enableWritesTheDefaultKeepsEditsAndEnablesMobDisguise() throws IOException {
		String log = start(game, mobDisguise);
		assertTrue(log.contains("[ZombieMinigame] MobDisguise found. Yay.\n[MobDisguise] Enabling MobDisguise\n"));
		// With no config present, enabling writes the default of 12, and the second start must
		// keep the edited value 3.
		assertEquals("Settings:\n  neededPlayers: 12\n", new String(Files.readAllBytes(config().toPath())));
		server.handle("stop");
		Files.write(config().toPath(), "Settings:\n  neededPlayers: 3\n".getBytes());
		start(mobDisguise, game);
		assertEquals("Settings:\n  neededPlayers: 3\n", new String(Files.readAllBytes(config().toPath())));
	}

	@Test
	public void withoutMobDisguiseItDisablesItself() {
		assertTrue(start(game).endsWith("[ZombieMinigame] MobDisguise not found. Disabling Zombie Game\n"));
		// With the plugin disabled, /zs is an unknown command even for an op.
		assertEquals("[alice] Unknown command\n", server.type("join alice", "op alice", "alice /zs"));
		assertEquals("", server.type("stop"));
	}

	@Test
	public void theJoinThatFillsTheRosterStartsTheRound() throws IOException {
		startRound();
	}

	@Test
	public void theZombieTurnsEveryoneAndWins() throws IOException {
		String zombie = startRound();
		String other = zombie.equals("alice") ? "bob" : "alice";
		// A hit on the zombie by the other player converts nobody and is only cancelled.
		assertEquals("[Server] The damage was cancelled\n", server.type("hit " + other + " " + zombie));
		String won = server.type("hit " + zombie + " " + other);
		assertTrue(won.startsWith("[MobDisguise] " + other + " is disguised as zombie\n[" + other + "] You are a Zombie now!\n"));
		assertTrue(won.contains("[MobDisguise] " + zombie + " is undisguised\n[MobDisguise] " + other + " is undisguised\n"));
		assertTrue(won.contains("[Server] " + zombie + " turned all Players into Zombies :D\n"));
		assertTrue(won.endsWith("[Server] The damage was cancelled\n"));
		// The win cleared the roster, so alice's new join leaves 2 - 1 = 1 more needed.
		assertTrue(server.type("alice /zs").contains("1 more Players are needed"));
	}

	@Test
	public void aQuitLeavingOnePlayerEndsTheRound() throws IOException {
		String zombie = startRound();
		String other = zombie.equals("alice") ? "bob" : "alice";
		assertEquals("[" + zombie + "] " + other + " disconnected ! The Game is over :(\n[MobDisguise] " + zombie + " is undisguised\n",
				server.type("quit " + other).replaceAll("\\[ZombieMinigame\\].*\n", ""));
		assertTrue(server.type(zombie + " /zs").contains("1 more Players are needed"));
	}

	@Test
	public void aRepeatHitOrABystanderIsNoNewZombie() throws IOException {
		String zombie = startRound("carl");
		List<String> others = new ArrayList<String>(Arrays.asList("alice", "bob", "carl"));
		others.remove(zombie);
		// Dave is online but never joined, so the zombie's hit on him converts nobody, and the
		// next hit converts the first other player.
		server.handle("join dave", "hit " + zombie + " dave", "hit " + zombie + " " + others.get(0));
		assertEquals("[Server] The damage was cancelled\n", server.type("hit " + zombie + " " + others.get(0)));
		// Three players, and the initial zombie plus two converted make 3, so this hit wins.
		assertTrue(server.type("hit " + zombie + " " + others.get(1)).contains("turned all Players into Zombies"));
	}

	@Test
	public void aZombieQuittingLeavesNoZombieToWait() throws IOException {
		String zombie = startRound("carl", "dave");
		List<String> others = new ArrayList<String>(Arrays.asList("alice", "bob", "carl", "dave"));
		others.remove(zombie);
		// The converted player quits and leaves both lists, so 3 players remain and the zombie
		// must still convert both others to win.
		server.handle("hit " + zombie + " " + others.get(0), "quit " + others.get(0), "hit " + zombie + " " + others.get(1));
		assertTrue(server.type("hit " + zombie + " " + others.get(2)).contains("turned all Players into Zombies"));
		// A second round with three players checks that the initial zombie quitting ends it even
		// though two remain.
		String initial = startRound("carl");
		assertTrue(server.type("quit " + initial).contains(initial + " disconnected ! The Game is over :("));
		// The roster was cleared, so rejoining with neededPlayers 3 leaves 2 more needed.
		assertTrue(server.type("join " + initial, initial + " /zs").contains("2 more Players are needed"));
	}

	@Test
	public void aReloadAbortsTheRound() throws IOException {
		String zombie = startRound();
		String reload = server.type("reload");
		// A reload tells every joined player the round is aborted and undisguises the zombie.
		assertTrue(reload.contains("[alice] The game has been aborted because of an Reload :(\n"));
		assertTrue(reload.contains("[bob] The game has been aborted because of an Reload :(\n"));
		assertTrue(reload.contains("[MobDisguise] " + zombie + " is undisguised\n"));
		assertTrue(server.type("alice /zs").contains("1 more Players are needed"));
	}

	@Test
	public void refusesConsoleUnpermittedRejoinAndRunningGame() throws IOException {
		startRound();
		// The refusals arrive in the order the command checks them: console sender, missing
		// permission, already joined, then running game.
		assertEquals("[Server] Only Players can play this game !\n", server.type("/zs"));
		server.handle("join carl");
		assertEquals("[carl] You need the Permission ZombieGame.play\n", server.type("carl /zs"));
		assertEquals("[alice] You already joined the game !\n", server.type("alice /zs"));
		assertEquals("[carl] There is a Game  currently Running\n", server.type("op carl", "carl /zs"));
	}
}
