/*
 * Counts deaths between players: when another player kills a player, the victim's deaths and the
 * killer's kills in statsCFG each rise by one.
 */
package com.nx.playerstats.events;

import com.nx.playerstats.PlayerStats;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathEvent implements Listener {
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e){
		Player p = e.getEntity().getPlayer();
		Player k = e.getEntity().getKiller();
		int deaths = PlayerStats.statsCFG.getInt(p.getName() + ".deaths");
		// The null check keeps the kills lookup from failing when no player did the killing.
		int kills = k != null ? PlayerStats.statsCFG.getInt(k.getName() + ".kills") : 0;

		if (k instanceof Player){
			// A death not caused by a player changes nothing; deaths 2 and kills 5 become 3 and 6.
			PlayerStats.statsCFG.set(p.getName() + ".deaths", ++deaths);
			PlayerStats.statsCFG.set(k.getName() + ".kills", ++kills);
		} 
		
	}
	
	@EventHandler
	public void onMobDeath(EntityDeathEvent e){
		if (e.getEntity().getKiller() instanceof Player){
			Player k = e.getEntity().getKiller();
			LivingEntity m = e.getEntity();
		}
	}
	

}
