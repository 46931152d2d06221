package com.nx.playerstats.events;

import com.nx.playerstats.PlayerStats;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class LeaveEvent implements Listener {
	
	@EventHandler
	public void onLeaveEvent(PlayerQuitEvent e){
		Player p = e.getPlayer();
		Bukkit.getLogger().info("[PlayerStats] Saving Player Statistics from " + p.getName());
		try {
			// Saves the player's section of statsCFG into the player's own file. On failure the
			// trace is printed and the quit proceeds.
			PlayerStats.saveStats(p);
		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}

}
