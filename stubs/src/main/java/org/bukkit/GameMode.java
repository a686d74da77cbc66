// Stand-in for the Bukkit API, not the real one: the game mode a player is in.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE
}
