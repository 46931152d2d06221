/*
 * Awards one exp for each block a player breaks, passing the new total and the stored level to
 * CheckExp.checkExp before writing the exp back to statsCFG.
 */
package com.nx.playerstats.events;

import com.nx.playerstats.PlayerStats;
import com.nx.playerstats.util.CheckExp;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BreakEvent implements Listener {
	
	private int Level;
	private int Exp;
	
	@EventHandler
	public void onBreakBlock(BlockBreakEvent e){
		Player p = e.getPlayer();
		Level = PlayerStats.statsCFG.getInt(p.getName() + ".level");
		Exp = PlayerStats.statsCFG.getInt(p.getName() + ".exp");
		// For example, stored exp 9 becomes 10.
		Exp++;
		CheckExp.checkExp(Level, Exp, p);
		PlayerStats.statsCFG.set(p.getName() + ".exp", Exp);
	}

}
