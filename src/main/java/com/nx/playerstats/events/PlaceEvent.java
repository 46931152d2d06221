/*
 * Awards one exp for each block a player places, passing the new total and the stored level to
 * CheckExp.checkExp before writing the exp back to statsCFG.
 */
package com.nx.playerstats.events;

import com.nx.playerstats.PlayerStats;
import com.nx.playerstats.util.CheckExp;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class PlaceEvent implements Listener {
	
	private int Level;
	private int Exp;
	
	@EventHandler
	public void onBlockPlaceEvent(BlockPlaceEvent e){
		Player p = e.getPlayer();
		Level = PlayerStats.statsCFG.getInt(p.getName() + ".level");
		Exp = PlayerStats.statsCFG.getInt(p.getName() + ".exp");
		// For example, stored exp 0 becomes 1.
		Exp++;
		CheckExp.checkExp(Level, Exp, p);
		PlayerStats.statsCFG.set(p.getName() + ".exp", Exp);
	}

}
