// Stand-in for the Bukkit API, not the real one: the state of a sign, with its four lines.
package org.bukkit.block;

public class Sign extends BlockState {
	Sign(Block block) {
		super(block);
	}

	/** Line 0 to 3; "" where the line is blank. */
	public String getLine(int index) {
		return block.lines[index];
	}

	public void setLine(int index, String line) {
		block.lines[index] = line;
	}
}
