package com.velnovel;

/**
 * Package-private holder of perk name strings, visible only within com.velnovel.
 */
class Perks {

    public static String INVISIBLE = "invisible", INVINCIBLE = "invincible", ZOMBIERADAR = "zombieradar";

}
