// Stand-in for the Bukkit API: an online player of the stand-in server, who sees what he is sent.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {

	private final String name;
	private final boolean playedBefore;

	public Player(String name, boolean playedBefore) {
		this.name = name;
		this.playedBefore = playedBefore;
	}

	public String getName() {
		return name;
	}

	/** As on an offline-mode server, the UUID comes from the name. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public Player getPlayer() {
		return this;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
