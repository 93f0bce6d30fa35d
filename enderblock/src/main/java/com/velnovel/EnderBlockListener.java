package com.velnovel;

import org.bukkit.entity.Enderman;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;

public class EnderBlockListener implements Listener {
    @EventHandler
    public void onEntityChangeBlock(EntityChangeBlockEvent e) {
        // Endermen neither take nor place blocks; other mobs' block changes are left alone.
        if (e.getEntity() instanceof Enderman) {
            e.setCancelled(true);
        }
    }
}
