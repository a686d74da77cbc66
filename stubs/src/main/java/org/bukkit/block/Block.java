// Stand-in for the Bukkit API, not the real one: one block of a world.
package org.bukkit.block;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	final String[] lines = {"", "", "", ""};

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	/** A new type starts with blank sign lines. */
	public void setType(Material type) {
		this.type = type;
		Arrays.fill(lines, "");
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public World getWorld() {
		return world;
	}

	/** A Sign for a WALL_SIGN, a plain BlockState for anything else. */
	public BlockState getState() {
		return type == Material.WALL_SIGN ? new Sign(this) : new BlockState(this);
	}
}
