// Stand-in for the Bukkit API, not the real one: how a player clicked.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK, LEFT_CLICK_BLOCK
}
