/*
 * Promotes a player by at most one level when their experience reaches the threshold for the next
 * level. It stores the new level in the stats configuration under the player's name and sends the
 * configured level-up message. Thresholds double at each step, so level n needs 1000 times 2 to
 * the power n minus 1, from 1000 for level 1 up to 1024000 for level 11.
 */
package com.nx.playerstats.util;

import com.nx.playerstats.PlayerStats;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CheckExp {
	
	/**
	 * Nothing is returned and level is a local copy, so the config write is the only lasting
	 * effect. Levels below 0 fall through every branch unchanged. Example: level 2 with 9000
	 * experience becomes level 3 only, although 9000 also passes the 8000 mark for level 4; a
	 * later call with level 3 is needed to reach 4.
	 */
	public static void checkExp(int level, int exp, Player p) {
		if (level == 0) {
			if (exp >= 1000) {
				level = 1;
				// The key is the player's name followed by ".level", so levels are stored per
				// name.
				PlayerStats.statsCFG.set(p.getName() + ".level", level);

				// The template comes from the main config key "LevelUpMessage". %prefix% and
				// %level% are substituted before '&' colour codes are translated, so '&' codes
				// inside the prefix get coloured too.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', PlayerStats.CFG.getString("LevelUpMessage")
						.replaceAll("%prefix%", PlayerStats.PREFIX).replaceAll("%level%", Integer.toString(level))));
			}
		} else if (level == 1) {
			if (exp >= 2000) {
				level = 2;

				PlayerStats.statsCFG.set(p.getName() + ".level", level);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', PlayerStats.CFG.getString("LevelUpMessage")
						.replaceAll("%prefix%", PlayerStats.PREFIX).replaceAll("%level%", Integer.toString(level))));
			}
		} else if (level == 2) {
			if (exp >= 4000) {
				level = 3;

				PlayerStats.statsCFG.set(p.getName() + ".level", level);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', PlayerStats.CFG.getString("LevelUpMessage")
						.replaceAll("%prefix%", PlayerStats.PREFIX).replaceAll("%level%", Integer.toString(level))));
			}
		} else if (level == 3) {
			if (exp >= 8000) {
				level = 4;

				PlayerStats.statsCFG.set(p.getName() + ".level", level);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', PlayerStats.CFG.getString("LevelUpMessage")
						.replaceAll("%prefix%", PlayerStats.PREFIX).replaceAll("%level%", Integer.toString(level))));
			}
		} else if (level == 4) {
			if (exp >= 16000) {
				level = 5;

				PlayerStats.statsCFG.set(p.getName() + ".level", level);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', PlayerStats.CFG.getString("LevelUpMessage")
						.replaceAll("%prefix%", PlayerStats.PREFIX).replaceAll("%level%", Integer.toString(level))));
			}
		} else if (level == 5) {
			if (exp >= 32000) {
				level = 6;

				PlayerStats.statsCFG.set(p.getName() + ".level", level);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', PlayerStats.CFG.getString("LevelUpMessage")
						.replaceAll("%prefix%", PlayerStats.PREFIX).replaceAll("%level%", Integer.toString(level))));
			}
		} else if (level == 6) {
			if (exp >= 64000) {
				level = 7;

				PlayerStats.statsCFG.set(p.getName() + ".level", level);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', PlayerStats.CFG.getString("LevelUpMessage")
						.replaceAll("%prefix%", PlayerStats.PREFIX).replaceAll("%level%", Integer.toString(level))));
			}
		} else if (level == 7) {
			if (exp >= 128000) {
				level = 8;

				PlayerStats.statsCFG.set(p.getName() + ".level", level);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', PlayerStats.CFG.getString("LevelUpMessage")
						.replaceAll("%prefix%", PlayerStats.PREFIX).replaceAll("%level%", Integer.toString(level))));
			}
		} else if (level == 8) {
			if (exp >= 256000) {
				level = 9;

				PlayerStats.statsCFG.set(p.getName() + ".level", level);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', PlayerStats.CFG.getString("LevelUpMessage")
						.replaceAll("%prefix%", PlayerStats.PREFIX).replaceAll("%level%", Integer.toString(level))));
			}
		} else if (level == 9) {
			if (exp >= 512000) {
				level = 10;

				PlayerStats.statsCFG.set(p.getName() + ".level", level);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', PlayerStats.CFG.getString("LevelUpMessage")
						.replaceAll("%prefix%", PlayerStats.PREFIX).replaceAll("%level%", Integer.toString(level))));
			}
		} else if (level == 10) {
			// Level 11 is the top. A player at level 11 or above matches no branch, so experience
			// beyond 1024000 earns nothing further.
			if (exp >= 1024000) {
				level = 11;

				PlayerStats.statsCFG.set(p.getName() + ".level", level);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', PlayerStats.CFG.getString("LevelUpMessage")
						.replaceAll("%prefix%", PlayerStats.PREFIX).replaceAll("%level%", Integer.toString(level))));
			}
		}
	}
}
