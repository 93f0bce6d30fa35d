/*
 * Checks who may toggle the snowgun command for another player, the replies both sides get, and
 * that clicks launch snowballs only while it is enabled.
 */
package com.velnovel;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class SnowGunTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private StandInServer server;

	/**
	 * Each test gets a new server and folder with two players online, only the first of them an
	 * operator.
	 */
	@Before
	public void start() {
		server = new StandInServer(plugins.getRoot(), new File("target/classes"));
		server.handle("join alice", "join bob", "op alice");
	}

	@Test
	public void operatorEnablesAndDisablesIt() {
		assertEquals("[alice] SnowGun has been enabled for bob\n[bob] alice just enabled SnowGun for you\n",
				server.type("alice /snowgun enable bob"));
		assertEquals("[alice] SnowGun is already enabled for the Player\n", server.type("alice /snowgun enable bob"));
		assertEquals("[alice] SnowGun has been disabled for bob\n[bob] alice just disabled SnowGun for you\n",
				server.type("alice /snowgun disable bob"));
		// A repeated disable gets the not-found answer, although the player is online.
		assertEquals("[alice] The specified Player could not be found !\n", server.type("alice /snowgun disable bob"));
		// A target that never joined gets no reply at all.
		assertEquals("", server.type("alice /snowgun enable carl"));
	}

	@Test
	public void refusesConsoleOthersAndMissingArguments() {
		assertEquals("[Server] You are not allowed to do this\n", server.type("/snowgun enable bob"));
		assertEquals("[bob] You are not allowed to do this\n", server.type("bob /snowgun enable bob"));
		// The help arrives as one message with embedded newlines, which is why the sender tag
		// appears only before its first line.
		assertEquals("[alice] SnowGun\n ------------------\n/snowgun enable <Player> \n/snowgun disable Player\n",
				server.type("alice /snowgun enable"));
	}

	@Test
	public void clickLaunchesSnowballsOnlyWhileEnabled() {
		// click fires a right-click-air interact event, which prints nothing until the player is
		// enabled.
		assertEquals("", server.type("click bob"));
		server.handle("alice /snowgun enable bob");
		assertEquals("[Server] bob launches a Snowball\n", server.type("click bob"));
		server.handle("alice /snowgun disable bob");
		assertEquals("", server.type("click bob"));
	}
}
