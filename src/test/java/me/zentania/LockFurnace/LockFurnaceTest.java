/*
 * Drives the LockFurnace plug-in through the Server class, which reads plugin.yml from
 * target/classes, builds the main class and enables it. The tests then fire click, break and place
 * events and compare each event's cancellation and the player's messages with expected strings.
 * Blocks live in the test's own World and reach the plug-in only inside events, so each test
 * builds its wall signs around the furnace at 0 64 0 before firing. JUnit makes a new instance for
 * each test, so every test starts with a fresh server, world and furnace.
 */
package me.zentania.LockFurnace;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

/** Loads the plug-in as the server does (plugin.yml, main class, onEnable), then acts as players. */
public class LockFurnaceTest {
	/**
	 * An event that was not cancelled and sent no message; an empty message list prints as [].
	 */
	private static final String PASSES = "passes[]";
	private final Server server = new Server();
	private final World world = new World();
	private Block furnace;

	@Before
	public void enable() throws Exception {
		// The build output directory serves as the jar, so plugin.yml must be compiled into it or
		// load throws.
		server.load(new File("target/classes"));
		furnace = put(0, 64, 0, Material.FURNACE);
	}

	/**
	 * Names fill the sign lines in order, so they need the WALL_SIGN type (for any other type
	 * getState returns no Sign and the cast fails) and at most four of them. setType blanks all
	 * lines before they are written.
	 */
	private Block put(int x, int y, int z, Material type, String... names) {
		Block block = world.getBlockAt(x, y, z);
		block.setType(type);
		for (int i = 0; i < names.length; i++) {
			((Sign) block.getState()).setLine(i, names[i]);
		}
		return block;
	}

	/**
	 * A cancelled event with exactly one message, coloured red by the ChatColor prefix.
	 */
	private static String refused(String message) {
		return "cancelled[" + ChatColor.RED + message + "]";
	}

	/** "passes" or "cancelled", then what the player was sent. */
	private String fire(Cancellable event, Player player) {
		server.getPluginManager().callEvent(event);
		// The list prints as [m1, m2], so one message shows as [m1] and none as [].
		return (event.isCancelled() ? "cancelled" : "passes") + player.getMessages();
	}

	private String click(Action action, Player player, Block block) {
		return fire(new PlayerInteractEvent(player, action, block), player);
	}

	private String open(String name, Material held, Block block) {
		return click(Action.RIGHT_CLICK_BLOCK, new Player(name, GameMode.SURVIVAL, new ItemStack(held)), block);
	}

	private String breakAs(String name, GameMode mode, Block block) {
		Player player = new Player(name, mode, new ItemStack(Material.AIR));
		return fire(new BlockBreakEvent(block, player), player);
	}

	/** A player hangs a wall sign, here by clicking another block than the furnace. */
	private String place(String name, Block sign) {
		Player player = new Player(name, GameMode.SURVIVAL, new ItemStack(Material.SIGN));
		// The sign already stands with its names when the event fires, and fire changes no blocks,
		// so a cancelled placement leaves it in the world.
		return fire(new BlockPlaceEvent(sign, player), player);
	}

	@Test
	public void onlyPlayersNamedOnTheSignOpenTheFurnace() {
		Block free = put(5, 64, 0, Material.FURNACE);
		put(0, 64, -1, Material.WALL_SIGN, "Alice", "Carol");
		assertEquals(PASSES, open("Carol", Material.AIR, furnace));
		assertEquals(refused("You are not allowed to open this furnace."), open("Bob", Material.AIR, furnace));
		assertEquals(PASSES, open("Bob", Material.AIR, free));
		// A lit furnace must stay locked; the sign keeps its names because only the furnace's type
		// changed.
		furnace.setType(Material.BURNING_FURNACE);
		assertEquals(refused("You are not allowed to open this furnace."), open("Bob", Material.AIR, furnace));
	}

	@Test
	public void aSignMayBePlacedOnlyBesideAFreeFurnace() {
		assertEquals(PASSES, open("Alice", Material.SIGN, furnace));
		assertEquals(PASSES, place("Alice", put(0, 64, 1, Material.WALL_SIGN, "Alice")));
		// Once the furnace has a sign, even its owner is refused a second one.
		assertEquals(refused("You are not allowed to place a sign here."), open("Alice", Material.SIGN, furnace));
		assertEquals(refused("You are not allowed to place a sign here."), place("Bob", put(0, 64, -1, Material.WALL_SIGN, "Bob")));
	}

	@Test
	public void onlyNamedOrCreativePlayersBreakTheLockSign() {
		Block sign = put(-1, 64, 0, Material.WALL_SIGN, "Alice");
		assertEquals(refused("You are not allowed to break this sign."), breakAs("Bob", GameMode.SURVIVAL, sign));
		furnace.setType(Material.BURNING_FURNACE);
		assertEquals(refused("You are not allowed to break this sign."), breakAs("Bob", GameMode.SURVIVAL, sign));
		assertEquals(PASSES, breakAs("Alice", GameMode.SURVIVAL, sign));
		assertEquals(PASSES, breakAs("Bob", GameMode.CREATIVE, sign));
	}

	@Test
	public void onlyNamedOrCreativePlayersBreakTheLockedFurnace() {
		put(1, 64, 0, Material.WALL_SIGN, "Alice");
		assertEquals(refused("You are not allowed to break this furnace."), breakAs("Bob", GameMode.SURVIVAL, furnace));
		assertEquals(PASSES, breakAs("Alice", GameMode.SURVIVAL, furnace));
		assertEquals(PASSES, breakAs("Bob", GameMode.CREATIVE, furnace));
		furnace.setType(Material.BURNING_FURNACE);
		assertEquals(refused("You are not allowed to break this furnace."), breakAs("Bob", GameMode.SURVIVAL, furnace));
	}

	@Test
	public void theFirstWallSignInTheOrderZMinusZPlusXMinusXPlusDecides() {
		// Signs sit at z-1, z+1, x-1 and x+1. Each pass removes the sign that decided, so the next
		// one in that order takes over: A alone passes first, then B, then C, then D.
		Block[] signs = {put(0, 64, -1, Material.WALL_SIGN, "A"), put(0, 64, 1, Material.WALL_SIGN, "B"),
				put(-1, 64, 0, Material.WALL_SIGN, "C"), put(1, 64, 0, Material.WALL_SIGN, "D")};
		for (Block sign : signs) {
			String owner = ((Sign) sign.getState()).getLine(0);
			for (String name : new String[] {"A", "B", "C", "D"}) {
				boolean owns = name.equals(owner);
				assertEquals(name, owns ? PASSES : refused("You are not allowed to open this furnace."), open(name, Material.AIR, furnace));
				// The failure message is the player's name. A break that is let through still
				// leaves the furnace standing, because fire changes no blocks.
				assertEquals(name, owns ? PASSES : refused("You are not allowed to break this furnace."), breakAs(name, GameMode.SURVIVAL, furnace));
			}
			sign.setType(Material.AIR);
		}
	}

	@Test
	public void aNameMatchesOnlyExactlyOnAnyOfTheFourLines() {
		// Dave on the last line matches; alice fails by case and Bob by the leading space.
		put(0, 64, -1, Material.WALL_SIGN, "Alice", "", " Bob", "Dave");
		assertEquals(PASSES, open("Dave", Material.AIR, furnace));
		assertEquals(refused("You are not allowed to open this furnace."), open("alice", Material.AIR, furnace));
		assertEquals(refused("You are not allowed to open this furnace."), open("Bob", Material.AIR, furnace));
	}

	@Test
	public void aSignAboveOrBelowDoesNotLock() {
		Block above = put(0, 65, 0, Material.WALL_SIGN, "Alice");
		put(0, 63, 0, Material.WALL_SIGN, "Alice");
		assertEquals(PASSES, open("Bob", Material.AIR, furnace));
		assertEquals(PASSES, breakAs("Bob", GameMode.SURVIVAL, above));
		assertEquals(PASSES, breakAs("Bob", GameMode.SURVIVAL, furnace));
	}

	@Test
	public void creativeModeDoesNotOpenALockedFurnaceAndALeftClickIsNotJudged() {
		put(0, 64, -1, Material.WALL_SIGN, "Alice");
		assertEquals(refused("You are not allowed to open this furnace."),
				click(Action.RIGHT_CLICK_BLOCK, new Player("Bob", GameMode.CREATIVE, new ItemStack(Material.AIR)), furnace));
		// A left click with a sign in hand passes, unlike the right click with a sign tested
		// above.
		assertEquals(PASSES, click(Action.LEFT_CLICK_BLOCK, new Player("Bob", GameMode.SURVIVAL, new ItemStack(Material.SIGN)), furnace));
	}
}
