/*
 * Starts a round by picking one joined player at random as the initial zombie, telling that player
 * and every other joined player who it is, and disguising it as a zombie through MobDisguiseAPI.
 */
package com.velnovel;

import java.util.Random;

import me.valvanor.mobdisguise.api.MobDisguiseAPI;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class GameManager {
	private ZombieMinigame plugin;
	private PlayerManager pm;
	
	public GameManager(ZombieMinigame pl,PlayerManager manager) {
		plugin = pl;
		pm = manager;
	}
	
	public void startGame() {
		Random r = new Random();
		// The bound is the list size, so any joined player can be picked. An empty list makes
		// nextInt throw.
		int zombieid = r.nextInt(pm.getPlayers().size());
		pm.setZombie(pm.getPlayers().get(zombieid));
		pm.getZombie().sendMessage(ChatColor.GREEN+"You are now the Zombie!");
		plugin.getLogger().info(pm.getZombie().getName()+" is the initial Zombie");
		// The zombie already got its own message, so only the other players get the announcement.
		for(int i=0;i!=pm.getPlayers().size();i++) {
			if(!pm.getPlayers().get(i).equals(pm.getZombie())) {
				pm.getPlayers().get(i).sendMessage(ChatColor.RED+"The Player "+pm.getZombie().getName()+" is the initial Zombie");
			}
		}
		MobDisguiseAPI.disguisePlayer(pm.getZombie(),"zombie");
		
	}
	
}
