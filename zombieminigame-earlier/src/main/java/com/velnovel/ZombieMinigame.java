/*
 * Plugin entry point that builds one PlayerManager and shares it between the join command executor
 * and the event listener. On disable, players of a running round are told, and both lists and the
 * running flag are reset.
 */
package com.velnovel;

import me.valvanor.mobdisguise.api.MobDisguiseAPI;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ZombieMinigame extends JavaPlugin {
	private PlayerManager manager;

	@Override
	public void onEnable() {
		PlayerManager pm = new PlayerManager(this);
		new MobDisguiseAPI();
		manager = pm;
		this.getCommand("join").setExecutor(new JoinCommand(this, pm));
		this.getServer().getPluginManager().registerEvents(new PlayerListener(this, pm), this);
		// A missing key reads as null, so a default of 12 is written only once, then saved.
		if (getConfig().getString("Settings.neededPlayers") == null) {
			getConfig().set("Settings.neededPlayers", 12);
		}
		this.saveConfig();
	}

	@Override
	public void onDisable() {
		if (manager.isGameRunning()) {
			for (int i = 0; i != manager.getPlayers().size(); i++) {
				manager.getPlayers()
						.get(i)
						.sendMessage(
								"The game has been aborted because of an Reload :(");
			}
			manager.getZombies().clear();
			manager.getPlayers().clear();
			manager.setGameRunning(false);
			return;
		}
	}
}
