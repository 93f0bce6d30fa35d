package com.velnovel;

import me.valvanor.mobdisguise.api.MobDisguiseAPI;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

	private ZombieMinigame plugin;
	private PlayerManager pm;

	public PlayerListener(ZombieMinigame pl, PlayerManager manager) {
		plugin = pl;
		pm = manager;
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		if (pm.isAlreadyJoined(e.getPlayer())) {
			// A player who leaves before the game starts simply frees a slot.
			pm.getPlayers().remove(e.getPlayer());
			pm.getZombies().remove(e.getPlayer());
			// With one or no players left, or once the initial zombie leaves a running round, the
			// round ends. The rest are undisguised and both lists are emptied.
			if (pm.getPlayers().size() <= 1 || (pm.isGameRunning() && e.getPlayer().equals(pm.getZombie()))) {
				pm.setGameRunning(false);
				for (int i = 0; i != pm.getPlayers().size(); i++) {
					pm.getPlayers()
							.get(i)
							.sendMessage(
									ChatColor.RED + e.getPlayer().getName()
											+ " disconnected ! The Game is over :(");
					MobDisguiseAPI.undisguisePlayer(pm.getPlayers().get(i));
				}
				pm.getPlayers().clear();
				pm.getZombies().clear();
				return;
			}
		} else {
			return;
		}
	}

	@EventHandler
	public void onEntityDamage(EntityDamageEvent e) {
		if (!(e instanceof EntityDamageByEntityEvent))
			return;

		EntityDamageByEntityEvent event = (EntityDamageByEntityEvent) e;

		if (!(event.getDamager() instanceof Player))
			return;

		Player player = (Player) event.getDamager();

		if (!(event.getEntity() instanceof Player))
			return;

		if (!pm.isAlreadyJoined(player))
			return;
		// Hits count only from joined players during a running game.
		if (pm.isGameRunning()) {
			Player vic = (Player) e.getEntity();
			// Only the initial zombie converts joined players who aren't zombies yet, and its hit
			// is cancelled so the victim takes no damage. Any other hit is cancelled outright.
			if (pm.getZombie().equals(player) && pm.isAlreadyJoined(vic) && !pm.getZombies().contains(vic)) {
				MobDisguiseAPI.disguisePlayer(vic, "zombie");
				vic.sendMessage("You are a Zombie now!");
				pm.getZombies().add(vic);
				e.setCancelled(true);
				player.sendMessage(ChatColor.GREEN + "You turned "
						+ vic.getName() + " into a Zombie !");
				// The zombies list already holds the initial zombie. For example, with 5 players,
				// the initial zombie plus 4 converted gives 5, which ends the game.
				if (pm.getPlayers().size() == pm.getZombies().size()) {
					for (int i = 0; i != pm.getZombies().size(); i++) {
						MobDisguiseAPI.undisguisePlayer(pm.getZombies().get(i));
					}
					pm.getZombies().clear();
					pm.getPlayers().clear();
					plugin.getServer().broadcastMessage(ChatColor.GOLD+pm.getZombie().getName()+" turned all Players into Zombies :D");
					pm.setGameRunning(false);
				}
			} else {
				e.setCancelled(true);
			}
		}
	}

}
