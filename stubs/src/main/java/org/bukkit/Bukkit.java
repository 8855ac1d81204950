// Stand-in for the Bukkit API: static access to the one running server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Player getPlayerExact(String name) {
		return server.getPlayerExact(name);
	}

	/**
	 * Exact match only here. Bukkit's getPlayer also matches a name prefix.
	 */
	public static Player getPlayer(String name) {
		return server.getPlayerExact(name);
	}
}
