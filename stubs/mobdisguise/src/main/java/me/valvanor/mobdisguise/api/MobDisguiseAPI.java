// Stand-in for the MobDisguise plug-in (see README): keeps who is disguised as what.
package me.valvanor.mobdisguise.api;

import me.valvanor.mobdisguise.MobDisguise;

import org.bukkit.entity.Player;

public class MobDisguiseAPI {
	/** Disguises the player as the named mob, such as "zombie" or "sheep". */
	public static void disguisePlayer(Player player, String mob) {
		MobDisguise.playerMobDis.put(player.getName(), new MobDisguise.Disguise(MobDisguise.MobType.valueOf(mob.toUpperCase())));
		System.out.println("[MobDisguise] " + player.getName() + " is disguised as " + mob);
	}

	public static void undisguisePlayer(Player player) {
		if (MobDisguise.playerMobDis.remove(player.getName()) != null) {
			System.out.println("[MobDisguise] " + player.getName() + " is undisguised");
		}
	}
}
