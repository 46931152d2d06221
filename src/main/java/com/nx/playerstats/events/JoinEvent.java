/*
 * Loads a joining player's stats from plugins/PlayerStats/players/<uuid>.yml into statsCFG under
 * the player's name. A first-time player, or a returning one without a file, gets a new file
 * holding zeroed level, exp, deaths and kills plus the UUID, saved at once. Otherwise the loaded
 * level and exp are passed to CheckExp.checkExp.
 */
package com.nx.playerstats.events;

import com.nx.playerstats.PlayerStats;
import com.nx.playerstats.util.CheckExp;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener {
	
	private int level;
	private int Exp;
	
	@EventHandler
	void onPlayerJoin(PlayerJoinEvent event) throws IOException {
	    UUID PlayerID = event.getPlayer().getUniqueId();
	    Player p = event.getPlayer();
	    
	    PlayerStats.statsFile = new File("plugins/PlayerStats/players", PlayerID.toString()+".yml");
	    // A missing file loads as empty, so this sets null and drops any old section held in
	    // memory under the same name.
	    PlayerStats.statsCFG.set(p.getName(), YamlConfiguration.loadConfiguration(PlayerStats.statsFile).get(p.getName()));
	    
	    // A first join always resets the stats to zeros, even when a file for that UUID already
	    // exists.
	    if (!p.hasPlayedBefore()){
	    	// createNewFile needs the players directory that onEnable creates.
	    	PlayerStats.statsFile.createNewFile();
	    	
	    	PlayerStats.statsCFG.set(p.getName() + ".level", 0);
	    	PlayerStats.statsCFG.set(p.getName() + ".exp", 0);
	    	PlayerStats.statsCFG.set(p.getName() + ".deaths", 0);
	    	PlayerStats.statsCFG.set(p.getName() + ".kills", 0);
	    	PlayerStats.statsCFG.set(p.getName() + ".UUID", PlayerID.toString());
	    	PlayerStats.saveStats(p);
	    }else {
	    	if (!PlayerStats.statsFile.exists()){
	    		PlayerStats.statsFile.createNewFile();
	    		
		    	PlayerStats.statsCFG.set(p.getName() + ".level", 0);
		    	PlayerStats.statsCFG.set(p.getName() + ".exp", 0);
		    	PlayerStats.statsCFG.set(p.getName() + ".deaths", 0);
		    	PlayerStats.statsCFG.set(p.getName() + ".kills", 0);
		    	PlayerStats.statsCFG.set(p.getName() + ".UUID", PlayerID.toString());
		    	PlayerStats.saveStats(p);
	    	} else {
	    		level = PlayerStats.statsCFG.getInt(p.getName() + ".level");
	    		Exp = PlayerStats.statsCFG.getInt(p.getName() + ".exp");
	    		CheckExp.checkExp(level, Exp, p);
	    	    Bukkit.getLogger().info("[PlayerStats] Loading Player Statistics from " + p.getName());
	    	}
	    }
	}

}
