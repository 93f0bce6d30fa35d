/*
 * Picks a random drop for a disguised player from the mob id stored for that player's name, using
 * one shared Random.
 */
package me.valvanor.mobdisguise.utils;

import java.util.Random;

import me.valvanor.mobdisguise.MobDisguise;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RealDropsUtils {

	private static final Random r = new Random();

	/**
	 * Returns null for ids 53, 95 and any id without a case.
	 */
	public static ItemStack getDrop(Player p) {

		// 90 Pig 91 Sheep 92 Cow 93 Chicken 94 Squid 95 Wolf // Neutrale Mobs
		// 50 Creeper 51 Skeleton 52 Spider 53 Giant Zombie 54 Zombie 55 Slime
		// 56 Ghast 57 Zombie Pigman 58 Enderman 59 Cave Spider 60 Silverfish 61
		// Blaze 62 Magma Cube 63 Enderdragon // Hostile Mobs

		switch (MobDisguise.playerMobDis.get(p.getName()).mob.id) {
		case 50:
			// r.nextInt(2) yields 0 or 1, so this and the other nextInt(2) stacks may hold zero
			// items.
			return new ItemStack(Material.SULPHUR, r.nextInt(2));
		case 51:
			// Arrow or bone, each with even odds.
			if (r.nextInt(2) == 0) {
				return new ItemStack(Material.ARROW, r.nextInt(2));
			} else {
				return new ItemStack(Material.BONE, r.nextInt(2));
			}
		case 52:
			return new ItemStack(Material.STRING, r.nextInt(2));
		case 53:
			return null;
		case 54:
			return new ItemStack(Material.FEATHER, r.nextInt(2));
		case 55:
			return new ItemStack(Material.SLIME_BALL, r.nextInt(2));
		case 56:
			return new ItemStack(Material.SULPHUR, r.nextInt(2));
		case 57:
			// nextInt(3) gives 0 to 2 items.
			return new ItemStack(Material.GRILLED_PORK, r.nextInt(3));
		case 90:
			return new ItemStack(Material.PORK, r.nextInt(2));
		case 91:
			// Adding 2 makes the count 2 or 3, never zero.
			return new ItemStack(Material.WOOL, r.nextInt(2) + 2);
		case 92:
			return new ItemStack(Material.LEATHER, r.nextInt(3));
		case 93:
			// Feathers come in 7 of 8 cases, a single egg in the remaining 1.
			if (r.nextInt(8) != 0) {
				return new ItemStack(Material.FEATHER, r.nextInt(2));
			} else {
				return new ItemStack(Material.EGG, 1);
			}
		case 94:
			// Always 1 or 2 ink sacks.
			return new ItemStack(Material.INK_SACK, r.nextInt(2) + 1);
		case 95:
			return null;
		default:
			return null;
		}
	}
}
