// Stand-in for the Bukkit API: only the members that PlayerStats calls, and the server's init.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

	private Server server;
	private String name;

	public final void init(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public void onEnable() {
	}

	/** Copies the jar's config.yml to the data folder unless a config.yml is there already. */
	public void saveDefaultConfig() {
		File file = new File("plugins/" + name, "config.yml");
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public PluginCommand getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}
}
