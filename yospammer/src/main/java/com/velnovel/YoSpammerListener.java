package com.velnovel;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class YoSpammerListener implements Listener {

    private YoSpammer pl;

    public YoSpammerListener(YoSpammer plugin) {
        this.pl = plugin;
    }
    /*
     * This methods are for add and remove Players from the database.
     */

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        this.pl.addPlayer(e.getPlayer());
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        this.pl.removePlayer(e.getPlayer());
    }

    /*
     * This is where the magic happens
     */
    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent e) {
        /*
         * Just make sure that the plugin knows that this player sended a message
         * This method adds 1 to the x in x messages every minute
         */
        int value = this.pl.messageHandler(e.getPlayer());
        /*
         * If there are to much messages, we mute the player
         */
        if (value >= this.pl.getConfig().getInt("YoSpammer.limit") && !this.pl.isMuted(e.getPlayer())) {
            // With the default limit of 20, the 20th message within one minute window reaches this
            // branch.
            this.pl.mute(e.getPlayer());
            e.getPlayer().sendMessage(ChatColor.BLUE + "You have been muted for 5 Minutes");

            /*
             * Schedules the task to remove the player from the muted list
             * After that the user is able to talk without any problems
             * Of course, the user can sparm again.
             */
            this.pl.getServer().getScheduler().runTaskLater(this.pl, new Runnable() {
                // 6000 ticks at 20 ticks per second is 300 seconds, matching the five minutes
                // announced above.
                @Override
                public void run() {
                    e.getPlayer().sendMessage(ChatColor.BLUE + "You can now talk again");
                    YoSpammerListener.this.pl.unMute(e.getPlayer());
                }
            }, 6000);
        }

        // This check runs after the mute above, so the message that reaches the limit is itself
        // cancelled.
        if (this.pl.isMuted(e.getPlayer())) {
            e.setCancelled(true);
        }
    }
}
