package com.velnovel;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class SnowballListener implements Listener {
	/** The players for whom SnowgunCommand enabled the SnowGun. */
	public Set<Player> allowed = new HashSet<Player>();

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		// A right-click into the air or at a block fires a snowball, for allowed players only.
		if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& allowed.contains(e.getPlayer())) {
			e.getPlayer().launchProjectile(Snowball.class);
		}
	}
}
