/*
 * Registers one SnowballListener for events and hands that same instance to the snowgun command
 * executor.
 */
package com.velnovel;

import org.bukkit.plugin.java.JavaPlugin;

public class SnowGun extends JavaPlugin {

	@Override
	public void onEnable() {
		SnowballListener l = new SnowballListener();
		this.getServer().getPluginManager().registerEvents(l, this);
		getCommand("snowgun").setExecutor(new SnowgunCommand(this, l));
	}

	@Override
	public void onDisable() {

	}

}
