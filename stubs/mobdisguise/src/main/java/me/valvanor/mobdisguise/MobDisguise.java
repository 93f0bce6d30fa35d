// Stand-in for the MobDisguise plug-in (see README): keeps who is disguised as what.
package me.valvanor.mobdisguise;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class MobDisguise extends JavaPlugin {
	/** Each disguised player's name with the disguise. */
	public static final Map<String, Disguise> playerMobDis = new HashMap<String, Disguise>();

	public static class Disguise {
		public final MobType mob;

		public Disguise(MobType mob) {
			this.mob = mob;
		}
	}

	/** The mobs that a player can be disguised as, with their entity ids. */
	public enum MobType {
		PIG(90), SHEEP(91), COW(92), CHICKEN(93), SQUID(94), WOLF(95), CREEPER(50), SKELETON(51), SPIDER(52), GIANT(53), ZOMBIE(54),
		SLIME(55), GHAST(56), PIGZOMBIE(57), ENDERMAN(58), CAVESPIDER(59), SILVERFISH(60), BLAZE(61), MAGMACUBE(62), ENDERDRAGON(63);

		public final int id;

		MobType(int id) {
			this.id = id;
		}
	}
}
