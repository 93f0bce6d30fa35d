/*
 * Plays one round of the earlier game. A descriptor that registers join and a config needing two
 * players go into a temporary plugins folder, alice and bob join, and one hit from the chosen
 * zombie must end the round.
 */
package com.velnovel;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import me.valvanor.mobdisguise.MobDisguise;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/** The earlier copy of the game has no plugin.yml, so the server gets one beside this module's classes. */
public class ZombieMinigameTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	@Test
	public void theLastJoinStartsARoundThatTheZombieWins() throws IOException {
		File descriptor = plugins.newFolder("descriptor");
		Files.write(new File(descriptor, "plugin.yml").toPath(), "name: ZombieMinigame\nmain: com.velnovel.ZombieMinigame\ncommands:\n  join:\n".getBytes());
		// With neededPlayers 2, bob's join brings the roster to exactly 2, and that is the join
		// that starts the round.
		Files.write(plugins.newFolder("ZombieMinigame").toPath().resolve("config.yml"), "Settings:\n  neededPlayers: 2\n".getBytes());
		StandInServer server = new StandInServer(plugins.getRoot(), new File(MobDisguise.class.getProtectionDomain().getCodeSource().getLocation().getPath()), descriptor);
		String started = server.type("join alice", "join bob", "alice /join", "bob /join");
		assertTrue(started.contains("[Server] The next ZombieMinigame is about to begin !\n"));
		// Pulls the name from the line that says who is now the zombie, and the other player
		// becomes the one to hit.
		String zombie = started.replaceAll("(?s).*\\[(\\w+)\\] You are now the Zombie!.*", "$1");
		String other = zombie.equals("alice") ? "bob" : "alice";
		assertTrue(server.type("hit " + zombie + " " + other).contains("[Server] " + zombie + " turned all Players into Zombies :D\n"));
	}
}
