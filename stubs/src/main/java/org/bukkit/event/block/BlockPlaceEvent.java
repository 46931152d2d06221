// Stand-in for the Bukkit API: only the members that PlayerStats calls.
package org.bukkit.event.block;

import org.bukkit.entity.Player;

public class BlockPlaceEvent {

	private final Player player;

	public BlockPlaceEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
