package com.velnovel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Tracks chat counts and mutes by player name. Counts are zeroed once a minute, so the limit
 * applies per minute window.
 */
public class YoSpammer extends JavaPlugin {

  /**
   * This is the actual Database The HashMap stores for every player the
   * currently sent messages
   */
  private HashMap<String, Integer> database = new HashMap<String, Integer>();
  /**
   * This ArrayList stores all the players which are not allowed to send messages
   * If a user sent more messages than allowed per minute, the username will be
   * added here. After 5 minutes, the username will be removed therefor the user
   * is able to spam again
   */
  private ArrayList<String> muted = new ArrayList<String>();
  /**
   * This is for our console logging.
   */
  private Logger log;

  public void onEnable() {
    //Initializing Logger
    this.log = super.getLogger();
    //Just a simple logging :D
    this.log.info("Enabling YoSpammer Spam Protection");
    
    //We need to load the config, so do that safely ;D
    try {
      super.reloadConfig();
      /* If the Plugin cant get the limit the config value, we will add that to the current
       * config. Later the server operator can adjust the limit.
       */
      if (!super.getConfig().isSet("YoSpammer.limit")) {
        // The default is written only when the key is absent, so a value the operator has set
        // survives restarts.
        super.getConfig().set("YoSpammer.limit", 20);
        super.saveConfig();
      }
    } catch (NullPointerException n) {
      this.log.severe("Config load failed");
      n.printStackTrace();
    }
    
    /*
     * Since we dont need limit every time, we are just grabbing it for one time.
     */
    int limit = super.getConfig().getInt("YoSpammer.limit");

    //Just a simple logging :D
    this.log.info("Current Spam Limit set to : " + limit);
    
    //some advice, but if the user dont care about it, its his problem if there are complains.
    if (limit >= 21) {
      // This is only a hint; values above the default of 20 still load and are used as the limit.
      this.log.warning("You should change the limit of Messages per minute. A value that high is not really a good protection");
    }

    //If the server knows any players, add all players that are currently online
    if (super.getServer().getOfflinePlayers().length != 0) {
      // Players already online when the plugin enables get no join event, so they are registered
      // here. Otherwise their messages would be logged as bypasses and never counted.
      for (Player p : super.getServer().getOnlinePlayers()) {
        this.addPlayer(p);
      }
    }
    /*
     * Now we register our Event Listener
     */
    super.getServer().getPluginManager().registerEvents(new YoSpammerListener(this), this);
    
    /*
     * Now we create a repeating Task to reset the message counts every minute
     */
    super.getServer().getScheduler().runTaskTimer(this, new Runnable() {

      @Override
      public void run() {
        // Counts are reset rather than removed so every online player stays registered. At 20
        // ticks per second this first runs one second after enabling, then every 1200 ticks, which
        // is every 60 seconds.
        synchronized (YoSpammer.this) {
          YoSpammer.this.database.replaceAll((name, count) -> 0);
        }
      }
    }, 20, 1200);

  }

  public synchronized void onDisable() {
    this.log.info("Clearing Spammer Database");
    this.database.clear();
  }

  /**
   * Clear the database before reload
   */
  public void onReload() {
    this.onDisable();
  }

  /**
   * Alows the Plugin to add one player to the database
   *
   * @param p the player which should be added
   */
  public synchronized void addPlayer(Player p) {
    // A name that is already present keeps its current count instead of being reset to zero.
    if (this.database.containsKey(p.getName())) {
      this.log.severe("YoSpammer Bypass detected. User : " + p.getName());
      return;
    }
    this.database.put(p.getName(), 0);

  }

  /**
   * Alows the Plugin to remove one player from the database
   *
   * @param p the player which should be removed
   */
  public synchronized void removePlayer(Player p) {
    if (this.database.containsKey(p.getName())) {
      this.database.remove(p.getName());
      return;
    }
    this.log.severe("YoSpammer Bypass detected. User : " + p.getName());
    
  }

  /**
   * This Method is the actual core of the Plugin. The Listener just cancel the
   * Events.
   *
   * @param p the player which should be checked
   * @return the value of sent message until the last database clear
   */
  public synchronized int messageHandler(Player p) {
    if (this.database.containsKey(p.getName())) {
      int value = this.database.get(p.getName());
      value++;
      this.database.put(p.getName(), value);
      return value;
    }
    // Unregistered names are not counted; the returned 0 stays below any positive limit.
    this.log.severe("YoSpammer Bypass detected. User : " + p.getName());
    return 0;
  }

  /**
   * This is the Part where we check if the player can send messages or not
   *
   * @param p the player which should be checked
   * @return true if the player sent to much messages, false in every other
   * condition
   */
  public synchronized boolean isMuted(Player p) {
    return muted.contains(p.getName());
  }

  /**
   * The Method to add a player to the anti spam, e.g. add the player to the
   * muted ArrayList
   *
   * @param p the player which should be muted
   */
  public synchronized void mute(Player p) {
    this.muted.add(p.getName());
  }
  /**
   * This is for unmuting a player. This should be triggered by a delayed task in the Eventhandler
   * 
   * @param p the player which should be removed from the list
   */
  public synchronized void unMute(Player p) {
    if (this.muted.contains(p.getName())) {
      this.muted.remove(p.getName());
      // Messages sent while muted still raise the count, so it is zeroed here to give the player a
      // fresh window.
      this.database.put(p.getName(), 0);
    } else {
      this.log.severe("YoSpammer Bypass detected. User : " + p.getName());
    }
    
  }

}
