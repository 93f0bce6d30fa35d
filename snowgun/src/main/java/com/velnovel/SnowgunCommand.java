/*
 * Handles /snowgun enable or disable with a player name by adding or removing that online player
 * in the listener's shared allowed collection, and messages both the sender and the target. Only
 * players with snowgun.switch may use it, and names are matched case-insensitively against the
 * online player list.
 */
package com.velnovel;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SnowgunCommand implements CommandExecutor {
	public SnowballListener l;
	public SnowGun gun;

	public SnowgunCommand(SnowGun pl, SnowballListener listener) {
		this.gun = pl;
		this.l = listener;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label,
			String[] args) {
		// Console and other non-player senders are refused even if they hold the permission.
		if (!sender.hasPermission("snowgun.switch") || !(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED
					+ "You are not allowed to do this");
			return true;
		}

		if (command.getName().equalsIgnoreCase("snowgun")) {
			// Fewer than two arguments prints usage, so args[1] always exists in both branches
			// below; for example, "/snowgun enable" alone shows this text.
			if (args.length <= 1) {
				sender.sendMessage(ChatColor.RED + "SnowGun"
						+ "\n ------------------" + "\n/snowgun enable <Player> "
						+ "\n/snowgun disable Player");
				return true;
			}else if(args[0].equalsIgnoreCase("enable")){

				Player[] array = gun.getServer().getOnlinePlayers();

				for (int i = 0; i < array.length; i++) {
					if(array[i].getName().equalsIgnoreCase(args[1])){

						// Enabling a player who is already allowed is rejected before anything is
						// added.
						if(l.allowed.contains(array[i])){
							sender.sendMessage(ChatColor.RED
									+ "SnowGun is already enabled for the Player");
							return true;
						}

						l.allowed.add(array[i]);
						sender.sendMessage(ChatColor.GREEN
								+ "SnowGun has been enabled for "
								+ ChatColor.RED + array[i].getName());

						array[i].sendMessage(ChatColor.RED+sender.getName()+ChatColor.GREEN+" just enabled SnowGun for you");
						return true;
					}
				}
			}else if(args[0].equalsIgnoreCase("disable")){
				Player[] array = gun.getServer().getOnlinePlayers();

				for (int i = 0; i < array.length; i++) {
					if(array[i].getName().equalsIgnoreCase(args[1])){


						if(l.allowed.contains(array[i])){
							sender.sendMessage(ChatColor.GREEN
									+ "SnowGun has been disabled for " + ChatColor.RED
									+ array[i].getName());

							array[i].sendMessage(ChatColor.RED+sender.getName()+ChatColor.GREEN+" just disabled SnowGun for you");

							l.allowed.remove(array[i]);
							return true;

						}

						// Reached when the named player is online but not in the allowed set.
						sender.sendMessage(ChatColor.RED
								+ "The specified Player could not be found !");
						return true;		


					}
				}
			}

			// Also reached when no online name matches or the subcommand is neither enable nor
			// disable, and no message is sent.
			return true;
		}

		return false;
	}
}
