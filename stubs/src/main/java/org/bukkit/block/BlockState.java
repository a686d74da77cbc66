// Stand-in for the Bukkit API, not the real one: the state of a block, as getState() hands it out.
package org.bukkit.block;

public class BlockState {
	protected final Block block;

	BlockState(Block block) {
		this.block = block;
	}
}
