// Stand-in for the Bukkit API (see README): only the members that the plug-ins call.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), RED('c'), GOLD('6'), BLUE('9');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
