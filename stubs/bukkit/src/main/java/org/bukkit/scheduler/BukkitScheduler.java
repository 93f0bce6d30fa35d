// Stand-in for the Bukkit API (see README): only the members that the plug-ins call.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** Counts server ticks, 20 a second. */
public interface BukkitScheduler {
	void runTaskLater(Plugin plugin, Runnable task, long delay);

	void runTaskTimer(Plugin plugin, Runnable task, long delay, long period);
}
