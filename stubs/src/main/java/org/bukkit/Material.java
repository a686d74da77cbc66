// Stand-in for the Bukkit API, not the real one: the kinds of block and item the plug-in knows.
package org.bukkit;

public enum Material {
	AIR, FURNACE, BURNING_FURNACE, SIGN, WALL_SIGN
}
