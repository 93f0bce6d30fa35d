// Stand-in for the Bukkit API (see README): only the members that the plug-ins call.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public interface Player extends OfflinePlayer, CommandSender, Entity {
	<T extends Entity> T launchProjectile(Class<T> projectile);
}
