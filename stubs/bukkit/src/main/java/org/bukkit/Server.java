// Stand-in for the Bukkit API (see README): only the members that the plug-ins call.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	Player[] getOnlinePlayers();

	OfflinePlayer[] getOfflinePlayers();

	void broadcastMessage(String message);

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();
}
