// Stand-in for the Bukkit API (see README): only the members that the plug-ins call.
package org.bukkit;

public enum Material {
	ARROW, BONE, EGG, FEATHER, GRILLED_PORK, INK_SACK, LEATHER, PORK, SLIME_BALL, STRING, SULPHUR, WOOL
}
