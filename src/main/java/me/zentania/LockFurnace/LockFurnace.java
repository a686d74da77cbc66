/*
 * Plugin entry point that logs enable and disable and registers the PlayerListener, which holds
 * all the furnace-locking logic, for Bukkit events.
 */
package me.zentania.LockFurnace;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class LockFurnace extends JavaPlugin {
	public final Logger log = Logger.getLogger("Minecraft");
	/**
	 * Created along with this plugin, which the listener's constructor stores in its static field.
	 */
	public final PlayerListener pl = new PlayerListener(this);
	public static LockFurnace plugin;
	public String pluginName = "[LockFurnace]";

	@Override
	public void onEnable() {
		log.info(pluginName+" is now enabled.");
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(pl, this);
	}	
	@Override
	public void onDisable() {
		log.info(pluginName+" is now disabled.");	
	}
}
