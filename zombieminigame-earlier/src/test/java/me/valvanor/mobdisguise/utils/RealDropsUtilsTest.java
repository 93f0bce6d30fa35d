/*
 * Checks the item RealDropsUtils.getDrop gives for a player disguised through MobDisguiseAPI, on a
 * server that loads only MobDisguise.
 */
package me.valvanor.mobdisguise.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import me.valvanor.mobdisguise.MobDisguise;
import me.valvanor.mobdisguise.api.MobDisguiseAPI;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class RealDropsUtilsTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private Player alice;

	/**
	 * Each test gets a new server and a new player, and with only alice joined, the first online
	 * player is her.
	 */
	@Before
	public void join() {
		StandInServer server = new StandInServer(plugins.getRoot(),
				new File(MobDisguise.class.getProtectionDomain().getCodeSource().getLocation().getPath()));
		server.handle("join alice");
		alice = server.getOnlinePlayers()[0];
	}

	@Test
	public void dropsWhatTheDisguiseMobDrops() {
		MobDisguiseAPI.disguisePlayer(alice, "sheep");
		ItemStack wool = RealDropsUtils.getDrop(alice);
		assertEquals(Material.WOOL, wool.getType());
		// The assertions allow a sheep drop of 2 or 3 wool and a zombie drop of 0 or 1 feather.
		assertTrue(wool.getAmount() == 2 || wool.getAmount() == 3);
		MobDisguiseAPI.disguisePlayer(alice, "zombie");
		ItemStack feathers = RealDropsUtils.getDrop(alice);
		assertEquals(Material.FEATHER, feathers.getType());
		assertTrue(feathers.getAmount() <= 1);
	}

	@Test
	public void giantWolfAndUnlistedMobsDropNothing() {
		for (String mob : new String[] { "giant", "wolf", "enderman" }) {
			MobDisguiseAPI.disguisePlayer(alice, mob);
			// The mob name is the assertion message, so a failure shows which of the three mobs
			// gave a drop.
			assertNull(mob, RealDropsUtils.getDrop(alice));
		}
	}
}
