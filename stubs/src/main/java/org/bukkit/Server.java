// Stand-in for the Bukkit API's Server and for the Minecraft server, not the real ones: loads a plug-in
// jar by its plugin.yml, enables it, plays players' typed actions in one world as events, disables it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Loads the class that the jar's plugin.yml names as main, hands it this server and enables it. */
	public JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		URL description = loader.findResource("plugin.yml");
		if (description == null) {
			throw new IllegalArgumentException("no plugin.yml in " + jar);
		}
		String main = null;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(description.openStream(), "UTF-8"))) {
			for (String line; (line = in.readLine()) != null;) {
				if (line.startsWith("main:")) {
					main = line.substring(5).trim();
				}
			}
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
		plugin.setServer(this);
		plugin.onEnable();
		return plugin;
	}

	/**
	 * One typed command: put X Y Z MATERIAL [NAME...], right|left X Y Z PLAYER [HELD],
	 * break X Y Z PLAYER [MODE], place X Y Z PLAYER [NAME...].
	 */
	public void run(String... words) {
		if (words.length < 5) {
			throw new IllegalArgumentException("too few words");
		}
		Block block = world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
		String option = words.length > 5 ? words[5].toUpperCase() : null;
		Player player;
		Cancellable event;
		if (words[0].equals("put")) {
			Material type = Material.valueOf(words[4].toUpperCase());
			if (words.length > 9 || option != null && type != Material.WALL_SIGN) {
				throw new IllegalArgumentException("only a wall sign takes names, four at most");
			}
			block.setType(type);
			for (int i = 5; i < words.length; i++) {
				((Sign) block.getState()).setLine(i - 5, words[i]);
			}
			return;
		}
		if (words[0].equals("right") || words[0].equals("left")) {
			player = new Player(words[4], GameMode.SURVIVAL, new ItemStack(option == null ? Material.AIR : Material.valueOf(option)));
			event = new PlayerInteractEvent(player, words[0].equals("right") ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK, block);
		} else if (words[0].equals("break")) {
			player = new Player(words[4], option == null ? GameMode.SURVIVAL : GameMode.valueOf(option), new ItemStack(Material.AIR));
			event = new BlockBreakEvent(block, player);
		} else if (words[0].equals("place")) {
			if (block.getType() != Material.AIR) {
				throw new IllegalArgumentException("a sign goes only into air");
			}
			player = new Player(words[4], GameMode.SURVIVAL, new ItemStack(Material.SIGN));
			String[] put = words.clone();
			put[0] = "put";
			put[4] = "wall_sign";
			run(put);
			event = new BlockPlaceEvent(block, player);
		} else {
			throw new IllegalArgumentException("unknown command " + words[0]);
		}
		pluginManager.callEvent(event);
		if (event instanceof BlockBreakEvent ? !event.isCancelled() : event instanceof BlockPlaceEvent && event.isCancelled()) {
			block.setType(Material.AIR);
		}
		System.out.println(event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " not cancelled"));
		for (String message : player.getMessages()) {
			System.out.println("to " + player.getName() + ": " + message);
		}
	}

	/** java -cp STAND_IN_JAR org.bukkit.Server PLUGIN_JAR, then commands on standard input. */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%n");
		Server server = new Server();
		JavaPlugin plugin = server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.trim().isEmpty()) {
				try {
					server.run(line.trim().split("\\s+"));
				} catch (RuntimeException e) {
					System.out.println("error: " + e.getMessage());
				}
			}
		}
		plugin.onDisable();
	}
}
