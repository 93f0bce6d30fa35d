/*
 * Handles the zs command for players. A player with the ZombieGame.play permission who hasn't
 * joined and isn't blocked by a running game is added to the shared player list while it is below
 * the Settings.neededPlayers config value. The join that fills the list broadcasts the start, runs
 * a GameManager round and then marks the game running.
 */
package com.velnovel;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class JoinCommand implements CommandExecutor{

	private ZombieMinigame plugin;
	private PlayerManager pm;
	public JoinCommand(ZombieMinigame pl,PlayerManager playermanager) {
		pm = playermanager;
		plugin = pl;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		
	
		if(cmd.getName().equalsIgnoreCase("zs")) {
			if (!(sender instanceof Player)) {
		        sender.sendMessage("Only Players can play this game !");
		        return true;
		    }else {
		    Player p =  (Player) sender;
		    
		    if(!p.hasPermission("ZombieGame.play")) {
		    	p.sendMessage("You need the Permission ZombieGame.play");
		    	return true;
		    }
		    if(pm.isAlreadyJoined(p)) {
		    	p.sendMessage(ChatColor.RED+"You already joined the game !");
		    	return true;
		    }
		    if(pm.isGameRunning()) {
		    	p.sendMessage(ChatColor.RED+"There is a Game  currently Running");
		    	return true;
		    }
		    // The cap is read from the config on every check. With 12 needed and 11 joined, the
		    // twelfth join is still accepted.
		    if(pm.getPlayers().size()<plugin.getConfig().getInt("Settings.neededPlayers")) {
		    	pm.getPlayers().add(p);
		    	p.sendMessage(ChatColor.GREEN+"You successfully joined the game ! ");
		    	if(pm.getPlayers().size() == plugin.getConfig().getInt("Settings.neededPlayers")) {
		    		p.sendMessage(ChatColor.GREEN+"You are the last Player needed");
		    	}else {
		    		// For example, with 12 needed and 9 joined after this add, the player is told
		    		// that 3 more are needed.
		    		p.sendMessage((plugin.getConfig().getInt("Settings.neededPlayers") - pm.getPlayers().size())+" more Players are needed");
		    	}
		    	if(pm.getPlayers().size() == plugin.getConfig().getInt("Settings.neededPlayers")) {
		    		
		    		plugin.getServer().broadcastMessage("The next ZombieMinigame is about to begin !");
		    		GameManager gm = new GameManager(plugin, pm);
		    		gm.startGame();
		    		// The flag is set after startGame, so the zombie is chosen while isGameRunning
		    		// still reports false.
		    		pm.setGameRunning(true);
		    	}
		    	return true;
		    }
		    	// This is reached only when the list is already at or above the needed count.
		    	p.sendMessage(ChatColor.RED+String.valueOf(pm.getPlayers().size())+"/"+plugin.getConfig().getInt("Settings.neededPlayers")+" joined already. Its full. Cant join :(");
		    	return true;
		    }
		}
		
		// Returning false for any other command name lets Bukkit show that command's usage
		// message.
		return false;
	}
	
}
