/*
 * Enables the game only when the MobDisguise plugin is present. It then creates the one
 * PlayerManager that the zs executor and the event listener share, and makes sure a config with
 * Settings.neededPlayers exists. On disable, a running round is aborted: its players are messaged
 * and undisguised, and the shared lists are emptied.
 */
package com.velnovel;

import java.io.File;

import me.valvanor.mobdisguise.api.MobDisguiseAPI;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ZombieMinigame extends JavaPlugin {

	/**
	 * Kept in a field so onDisable can reach the same round state.
	 */
	private PlayerManager manager;

	@Override
	public void onEnable() {
		PluginManager pluginm = getServer().getPluginManager();
		Plugin p = pluginm.getPlugin("MobDisguise");
		// Without MobDisguise, no command or listener is registered and the plugin disables
		// itself.
		if (p != null) {
			if(!p.isEnabled()) {
				getLogger().info("MobDisguise found. Yay.");
				pluginm.enablePlugin(p);
				
			}
			PlayerManager pm = new PlayerManager(this);
			new MobDisguiseAPI();
			manager = pm;
			getCommand("zs").setExecutor(new JoinCommand(this, pm));
			getServer()
					.getPluginManager()
					.registerEvents(
							new PlayerListener(this, pm), this);
			if (String.valueOf(getConfig().getInt("Settings.neededPlayers"))
					.isEmpty()) {
				getConfig().set("Settings.neededPlayers", 12);
				saveConfig();
			}
			getDataFolder().mkdir();
			File f = new File(getDataFolder().toString() + File.separator
					+ "config.yml");
			// A missing config.yml gets the default of 12 needed players before it is saved.
			if (!f.exists()) {
				getConfig().set("Settings.neededPlayers", 12);
				saveConfig();
			}

			saveConfig();

		} else {
			getLogger().severe(
					"MobDisguise not found. Disabling Zombie Game");
			setEnabled(false);
		}
	}

	@Override
	public void onDisable() {
		PluginManager pluginm = getServer().getPluginManager();
		Plugin p = pluginm.getPlugin("MobDisguise");
		if(p!=null) {
			// Only a running round is reset. Players who are still waiting in the lists stay
			// there.
			if (manager.isGameRunning()) {
				for (int i = 0; i != manager.getPlayers().size(); i++) {
					manager.getPlayers()
							.get(i)
							.sendMessage(
									"The game has been aborted because of an Reload :(");
					MobDisguiseAPI.undisguisePlayer(manager.getPlayers().get(i));
				}
				manager.getZombies().clear();
				manager.getPlayers().clear();
				manager.setGameRunning(false);
			}
		}else {
			setEnabled(false);
		}
	}
}
