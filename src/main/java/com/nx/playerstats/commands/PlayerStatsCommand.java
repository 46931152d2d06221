/*
 * Answers /ps for players. With no arguments it lists the subcommands, with "stats" it shows the
 * sender's level, exp, kills, deaths and kill/death ratio, and with "stats <name>" it shows the
 * same for an online player. Values come from the in-memory PlayerStats.statsCFG and message texts
 * from PlayerStats.CFG, whose %prefix% and value placeholders are replaced before & codes are
 * translated.
 */
package com.nx.playerstats.commands;

import com.nx.playerstats.PlayerStats;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlayerStatsCommand implements CommandExecutor {
	
	/**
	 * Scratch values for the current request; one executor instance serves every call, so each
	 * request overwrites them.
	 */
	private int Level;
	private int Exp;
	private int Deaths;
	private int Kills;
	

	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (sender instanceof Player){
			Player p = (Player) sender;
			if (args.length == 0){
				// Only the prefix's & codes need translating, since the rest of the text already
				// uses § codes.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', PlayerStats.PREFIX) + " §d§lCommands ");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', PlayerStats.PREFIX) + " §c§l-> §d/ps §0§l| §dShow all Commands");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', PlayerStats.PREFIX) + " §c§l-> §d/ps stats §0§l| §dShows your statistics");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', PlayerStats.PREFIX) + " §c§l-> §d/ps stats [PLAYER] §0§l| §dShows Targets statistics");
			} else if (args.length == 1){
				if (args[0].equalsIgnoreCase("stats")){
						// getInt yields 0 for a missing path, so a player with no loaded section
						// shows all zeros.
						Level = PlayerStats.statsCFG.getInt(p.getName() + ".level");
						Exp = PlayerStats.statsCFG.getInt(p.getName() + ".exp");
						Deaths = PlayerStats.statsCFG.getInt(p.getName() + ".deaths");
						Kills = PlayerStats.statsCFG.getInt(p.getName() + ".kills");
						double KD;
						// The ratio never divides by zero: 6 kills and 4 deaths give 1.5, 3 kills
						// and 0 deaths give 3.0, and 0 kills give 0.0 whatever the deaths.
						if(Deaths != 0){
							if(Kills != 0){
		                     KD = (double) Kills / Deaths;
							} else KD = 0;
						} else if(Kills != 0){
		                    KD = Kills;
						} else KD = 0;
						// The placeholders are replaced first and the result is translated, so &
						// codes in both the template and PREFIX become colors; replaceAll reads
						// each placeholder as a regex, which here matches it literally.
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',PlayerStats.CFG.getString("OwnLevelMessage").replaceAll("%prefix%", PlayerStats.PREFIX).replaceAll("%level%", Integer.toString(Level))));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',PlayerStats.CFG.getString("OwnExpMessage").replaceAll("%prefix%", PlayerStats.PREFIX).replaceAll("%exp%", Integer.toString(Exp))));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',PlayerStats.CFG.getString("OwnKillsMessage").replaceAll("%prefix%", PlayerStats.PREFIX).replaceAll("%kills%", Integer.toString(Kills))));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',PlayerStats.CFG.getString("OwnDeathsMessage").replaceAll("%prefix%", PlayerStats.PREFIX).replaceAll("%deaths%", Integer.toString(Deaths))));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',PlayerStats.CFG.getString("OwnKDMessage").replaceAll("%prefix%", PlayerStats.PREFIX).replaceAll("%kd%", Double.toString(KD))));
						
				} else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',PlayerStats.CFG.getString("WrongUsageMessage").replaceAll("%prefix%", PlayerStats.PREFIX)));
				}
			} else if (args.length == 2){
				if (args[0].equalsIgnoreCase("stats")){
					// Finds only an online player whose name equals the argument, ignoring case;
					// anyone else leads to the PlayerOffline message.
					Player target = Bukkit.getPlayerExact(args[1]);
					if (target != null){
						// Read under the target's name, in the same layout as the sender's own
						// stats.
						Level = PlayerStats.statsCFG.getInt(target.getName() + ".level");
						Exp = PlayerStats.statsCFG.getInt(target.getName() + ".exp");
						Deaths = PlayerStats.statsCFG.getInt(target.getName() + ".deaths");
						Kills = PlayerStats.statsCFG.getInt(target.getName() + ".kills");
						double KD;
						if(Deaths != 0){
							if(Kills != 0){
		                     KD = (double) Kills / Deaths;
							} else KD = 0;
						} else if(Kills != 0){
		                    KD = Kills;
						} else KD = 0;
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',PlayerStats.CFG.getString("TargetsLevelMessage").replaceAll("%prefix%", PlayerStats.PREFIX).replaceAll("%level%", Integer.toString(Level))));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',PlayerStats.CFG.getString("TargetsExpMessage").replaceAll("%prefix%", PlayerStats.PREFIX).replaceAll("%exp%", Integer.toString(Exp))));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',PlayerStats.CFG.getString("TargetKillsMessage").replaceAll("%prefix%", PlayerStats.PREFIX).replaceAll("%kills%", Integer.toString(Kills))));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',PlayerStats.CFG.getString("TargetDeathsMessage").replaceAll("%prefix%", PlayerStats.PREFIX).replaceAll("%deaths%", Integer.toString(Deaths))));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',PlayerStats.CFG.getString("TargetKDMessage").replaceAll("%prefix%", PlayerStats.PREFIX).replaceAll("%kd%", Double.toString(KD))));
						
						
						
					} else {
						// This message gets no %prefix% replacement.
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',PlayerStats.CFG.getString("PlayerOffline")));
					}
				} 
				
			} else {
				// Reached with three or more arguments.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',PlayerStats.CFG.getString("WrongUsageMessage").replaceAll("%prefix%", PlayerStats.PREFIX)));
			}
		} else {
			// Console and other non-player senders get only a warning in the server log.
			Bukkit.getLogger().warning("Your not a player!");
		}
		// Returning true keeps Bukkit from also sending the command's usage text after these messages.
		return true;
	}
	
	
	

}
