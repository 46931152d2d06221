/*
 * Sets the plugin up on enable: it keeps the instance in a static field, loads message texts from
 * plugins/PlayerStats/config.yml, creates the players directory, binds the /ps executor and
 * registers five listeners. The listeners and command share its static fields: CFG supplies
 * message templates, statsCFG keeps every loaded player's stats in memory, and saveStats writes
 * one player's section to plugins/PlayerStats/players/<uuid>.yml.
 */
package com.nx.playerstats;

import com.nx.playerstats.commands.PlayerStatsCommand;
import com.nx.playerstats.events.BreakEvent;
import com.nx.playerstats.events.DeathEvent;
import com.nx.playerstats.events.JoinEvent;
import com.nx.playerstats.events.LeaveEvent;
import com.nx.playerstats.events.PlaceEvent;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerStats extends JavaPlugin {
	
	public static PlayerStats plugin;
	public static String PREFIX = "&d&l[&7PlayerStats&d&l]&f";
	public static File configFile;
	public static FileConfiguration CFG = new YamlConfiguration();


	/**
	 * Each join reassigns this to the joining player's file, so it only ever names the latest
	 * joiner's file; saveStats builds its own path instead.
	 */
	public static File statsFile;
	/**
	 * Holds every joined player's stats, each under the player's name. JoinEvent points statsFile at
	 * the joining player's file and loads that player's section from it.
	 */
	public static FileConfiguration statsCFG = new YamlConfiguration();
	
	public void onEnable(){
		plugin = this;
		// Copies the bundled config.yml into the data folder only when none exists, so the file
		// loaded below is present.
		saveDefaultConfig();
		configFile = new File("plugins/PlayerStats", "config.yml");
		CFG = YamlConfiguration.loadConfiguration(configFile);
		
		setupDirs();
		setCommands();
		setEvent();
		getLogger().info("started");
		
		
	}


	public void setCommands(){
		getCommand("ps").setExecutor(new PlayerStatsCommand());
	}
	public void setEvent(){
		getServer().getPluginManager().registerEvents(new JoinEvent(), this);
		getServer().getPluginManager().registerEvents(new LeaveEvent(), this);
		getServer().getPluginManager().registerEvents(new BreakEvent(), this);
		getServer().getPluginManager().registerEvents(new PlaceEvent(), this);
		getServer().getPluginManager().registerEvents(new DeathEvent(), this);
	}
	
	/**
	 * Saves the player's section of statsCFG into the player's own file, keeping the file's other
	 * sections.
	 */
	public static void saveStats(Player p) throws IOException {
		// The file is named by UUID, while the section inside it is keyed by the player's current
		// name.
		File file = new File("plugins/PlayerStats/players", p.getUniqueId() + ".yml");
		FileConfiguration stats = YamlConfiguration.loadConfiguration(file);
		stats.set(p.getName(), statsCFG.get(p.getName()));
		stats.save(file);
	}
	
	public PlayerStats getPlugin(){
		return plugin;
	}
	
	private void setupDirs() {
	    File path = new File("plugins/PlayerStats", "players");
	    path.mkdir();
	  }

	
}
