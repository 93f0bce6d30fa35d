// Stand-in for the Bukkit API (see README): only the members that the plug-ins call.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/** A command that a plugin.yml declares. */
public class PluginCommand extends Command {
	private final String usage;
	private final Plugin plugin;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, Plugin plugin) {
		super(name);
		this.usage = usage;
		this.plugin = plugin;
	}

	public String getUsage() {
		return usage;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
