// Stand-in for the Bukkit API: only the members that PlayerStats calls.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
