/*
 * Registers an EnderBlockListener with the server's plugin manager when this Bukkit plugin is
 * enabled.
 */
package com.velnovel;

import org.bukkit.plugin.java.JavaPlugin;

public class EnderBlock extends JavaPlugin {
    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new EnderBlockListener(), this);
    }
}
