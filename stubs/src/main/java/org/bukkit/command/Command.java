// Stand-in for the Bukkit API: PlayerStats calls no member of it.
package org.bukkit.command;

public abstract class Command {
}
