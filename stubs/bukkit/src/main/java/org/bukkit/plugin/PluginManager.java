// Stand-in for the Bukkit API (see README): only the members that the plug-ins call.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	Plugin getPlugin(String name);

	void enablePlugin(Plugin plugin);

	void registerEvents(Listener listener, Plugin plugin);
}
