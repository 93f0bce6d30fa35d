// Stand-in for the Bukkit API (see README): only the members that the plug-ins call.
package org.bukkit.plugin;

public interface Plugin {
	boolean isEnabled();
}
