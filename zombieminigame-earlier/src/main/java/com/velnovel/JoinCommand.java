/*
 * Handles the join command, adding a player to the shared PlayerManager list only while no round
 * runs and the list holds fewer than Settings.neededPlayers. The player who fills the list
 * triggers the round start. Non-players and players who already joined are turned away with a
 * message.
 */
package com.velnovel;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class JoinCommand implements CommandExecutor {
	private ZombieMinigame plugin;
	private PlayerManager pm;

	public JoinCommand(ZombieMinigame pl, PlayerManager playermanager) {
		pm = playermanager;
		plugin = pl;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("join")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("Only Players can play this game !");
				return true;
			}
			Player p = (Player) sender;
			if (pm.isAlreadyJoined(p)) {
				p.sendMessage(ChatColor.RED + "You already joined the game !");
				return true;
			}
			// The limit is re-read from config on each call; with neededPlayers 12 and 11 joined,
			// the next player is accepted and fills the list.
			if (pm.isGameRunning() == false
					&& pm.getPlayers().size() < plugin.getConfig().getInt(
							"Settings.neededPlayers")) {
				pm.getPlayers().add(p);
				p.sendMessage(ChatColor.GREEN
						+ "You successfully joined the game ! ");
				// Only the join that makes the size exactly equal to the limit starts the round,
				// after which isGameRunning blocks further joins.
				if (pm.getPlayers().size() == plugin.getConfig().getInt(
						"Settings.neededPlayers")) {
					plugin.getServer().broadcastMessage(
							"The next ZombieMinigame is about to begin !");
					GameManager gm = new GameManager(plugin, pm);
					gm.startGame();
					pm.setGameRunning(true);
				}
				return true;
			} else {
				p.sendMessage(ChatColor.RED + "You cant join at the moment!");
				return true;
			}
		}
		// Returning false for other command names makes Bukkit show that command's usage message.
		return false;
	}
}
