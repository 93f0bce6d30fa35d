/*
 * Holds the round state shared by the command, the game starter, the listener and the plugin: the
 * joined players, the running flag, the initial zombie and the list of all zombies. The getters
 * return the live lists, so callers add to, remove from and clear them directly.
 */
package com.velnovel;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class PlayerManager {
	private boolean gameRunning = false;
	private ArrayList<Player> players = new ArrayList<Player>();
	private Player zombie;
	private ArrayList<Player> zombies = new ArrayList<Player>();
	private ZombieMinigame plugin;
	public PlayerManager(ZombieMinigame pl) {
		plugin = pl;
	}
	public boolean isGameRunning() {
		return gameRunning;
	}
	public void setGameRunning(boolean gameRunning) {
		plugin.getLogger().info("ZombieGame has been started");
		this.gameRunning = gameRunning;
	}
	public ArrayList<Player> getPlayers() {
		return players;
	}
	public void setPlayers(ArrayList<Player> players) {
		this.players = players;
	}
	public Player getZombie() {
		return zombie;
	}
	public void setZombie(Player zombie) {
		this.zombie = zombie;
		// The initial zombie is also put in zombies, so it counts when the player and zombie list
		// sizes are compared to end a round.
		zombies.add(zombie);
	}
	public boolean isAlreadyJoined(Player p) {
		// Checks each entry with equals and returns false for an empty list.
		for(int i=0;i!=players.size();i++) {
			if(p.equals(players.get(i))) {
				return true;
			}
		}
		return false;
	}
	public ArrayList<Player> getZombies() {
		return zombies;
	}
	public void setZombies(ArrayList<Player> zombies) {
		this.zombies = zombies;
	}

}
