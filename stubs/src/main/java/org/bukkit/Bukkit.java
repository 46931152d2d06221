// Stand-in for the Bukkit API: only the members that PlayerStats calls.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.entity.Player;

public final class Bukkit {

	static Server server;

	public static Player getPlayerExact(String name) {
		return server.players.get(name);
	}

	public static Logger getLogger() {
		return Logger.getLogger("");
	}
}
