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
			pm.getPlayers().remove(e.getPlayer());
			pm.getZombies().remove(e.getPlayer());
			// With one or no joined players left, or once the initial zombie leaves a running round,
			// the round ends. The remaining players are told and undisguised, and both lists are
			// emptied.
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
			}
		}
		return;

	}

	@EventHandler
	public void onEntityDamage(EntityDamageEvent e) {
		// Only hits by a joined player on another player get past these checks. Any other damage
		// is left unchanged.
		if (!(e instanceof EntityDamageByEntityEvent)) {
			return;
		}
		EntityDamageByEntityEvent event = (EntityDamageByEntityEvent) e;
		if (!(event.getDamager() instanceof Player)) {
			return;
		}
		Player player = (Player) event.getDamager();
		if (!(event.getEntity() instanceof Player)) {
			return;
		}
		if (pm.isAlreadyJoined(player) == false) {
			return;
		}
		// While a round runs, every such hit is cancelled, so joined players never hurt each
		// other. A hit by the zombie also turns a joined victim who isn't a zombie yet into one.
		if (pm.isGameRunning()) {
			Player vic = (Player) e.getEntity();
			if (pm.getZombie().equals(player) && pm.isAlreadyJoined(vic) && !pm.getZombies().contains(vic)) {
				MobDisguiseAPI.disguisePlayer(vic, "zombie");
				vic.sendMessage("You are a Zombie now!");
				pm.getZombies().add(vic);
				e.setCancelled(true);
				player.sendMessage(ChatColor.GREEN + "You turned "
						+ vic.getName() + " into a Zombie !");
				// The round ends once the zombie list is as large as the player list. All zombies
				// are undisguised and both lists are cleared before the broadcast.
				if (pm.getPlayers().size() == pm.getZombies().size()) {
					pm.setGameRunning(false);
					for (int i = 0; i != pm.getZombies().size(); i++) {
						MobDisguiseAPI.undisguisePlayer(pm.getZombies()
								.get(i));
					}
					pm.getZombies().clear();
					pm.getPlayers().clear();
					plugin.getServer().broadcastMessage(
							ChatColor.GOLD + pm.getZombie().getName()
									+ " turned all Players into Zombies :D");
				}
			}
			e.setCancelled(true);

		}

	}
}
