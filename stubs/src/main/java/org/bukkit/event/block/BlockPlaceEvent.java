// Stand-in for the Bukkit API, not the real one: a player has placed a block; cancelled, it goes again.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class BlockPlaceEvent implements Cancellable {
	private final Block placed;
	private final Player player;
	private boolean cancelled;

	public BlockPlaceEvent(Block placed, Player player) {
		this.placed = placed;
		this.player = player;
	}

	public Block getBlockPlaced() {
		return placed;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
