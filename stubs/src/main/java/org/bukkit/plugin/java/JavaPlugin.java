// Stand-in for the Bukkit API, not the real one: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import org.bukkit.Server;

public abstract class JavaPlugin {
	private Server server;

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** The server that loaded this plug-in. */
	public Server getServer() {
		return server;
	}

	/** Called by the server that loads the plug-in, before onEnable. */
	public final void setServer(Server server) {
		this.server = server;
	}
}
