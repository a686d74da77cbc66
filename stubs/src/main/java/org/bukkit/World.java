// Stand-in for the Bukkit API, not the real one: a world that holds its blocks by coordinates.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();

	/** The block at these coordinates; a spot nothing was put in is AIR. */
	public Block getBlockAt(int x, int y, int z) {
		List<Integer> key = Arrays.asList(x, y, z);
		if (!blocks.containsKey(key)) {
			blocks.put(key, new Block(this, x, y, z));
		}
		return blocks.get(key);
	}
}
