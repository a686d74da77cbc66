// Stand-in for the Bukkit API, not the real one: a player, who keeps the messages sent to them.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.inventory.ItemStack;

public class Player {
	private final String name;
	private final GameMode gameMode;
	private final ItemStack itemInHand;
	private final List<String> messages = new ArrayList<String>();

	public Player(String name, GameMode gameMode, ItemStack itemInHand) {
		this.name = name;
		this.gameMode = gameMode;
		this.itemInHand = itemInHand;
	}

	public String getName() {
		return name;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}
}
