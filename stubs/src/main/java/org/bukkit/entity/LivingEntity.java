// Stand-in for the Bukkit API: only the members that PlayerStats calls, and the killer the server sets.
package org.bukkit.entity;

public class LivingEntity {

	private Player killer;

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}
}
