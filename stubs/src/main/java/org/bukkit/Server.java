// Stand-in for the Bukkit API's Server, and a plain stand-in for the Minecraft server: it loads the
// jars in plugins/ and plays out one action a line from standard input (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = message -> System.out.println("[console] " + message);

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		while (server.run(Objects.requireNonNullElse(in.readLine(), "stop"))) {
		}
	}

	/** Starts in the working directory: enables each plugin.yml's main class found in plugins/*.jar. */
	@SuppressWarnings("unchecked")
	public Server() throws Exception {
		Bukkit.server = this;
		Logger log = Logger.getLogger("");
		Arrays.stream(log.getHandlers()).forEach(log::removeHandler);
		log.addHandler(new Handler() {
			public void publish(LogRecord record) {
				String name = record.getLoggerName();
				System.out.println(record.getLevel() + ": " + (name.isEmpty() ? "" : "[" + name + "] ") + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		File[] jars = new File("plugins").listFiles((folder, file) -> file.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
			Map<String, Object> description;
			try (InputStream in = loader.findResource("plugin.yml").openStream()) {
				description = new Yaml().load(in);
			}
			String name = (String) description.get("name");
			((Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of()))
					.forEach((command, properties) -> commands.put(command, new PluginCommand(properties.get("usage"))));
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
			plugin.init(this, name);
			// Only onEnable is called; Bukkit calls onLoad before enabling.
			plugin.onEnable();
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/** Plays out one action; false once the server has stopped. */
	public boolean run(String line) {
		String[] words = line.trim().split(" +");
		try {
			switch (words[0]) {
			case "":
				break;
			case "stop":
				// Stopping only sends a quit for each online player; no plug-in is disabled,
				// whereas Bukkit disables the plug-ins on shutdown.
				new ArrayList<>(players.keySet()).forEach(name -> run("quit " + name));
				return false;
			case "join":
				Path record = Path.of("played.txt");
				// Having played before comes only from the names in played.txt in the working
				// folder, where Bukkit goes by the player's saved data.
				boolean playedBefore = Files.exists(record) && Files.readAllLines(record).contains(words[1]);
				if (!playedBefore) {
					Files.writeString(record, words[1] + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
				}
				Player joined = new Player(words[1], playedBefore);
				players.put(words[1], joined);
				pluginManager.callEvent(new PlayerJoinEvent(joined));
				break;
			case "quit":
				pluginManager.callEvent(new PlayerQuitEvent(online(words[1])));
				players.remove(words[1]);
				break;
			case "break":
			case "place":
				Player player = online(words[1]);
				for (int i = words.length > 2 ? Integer.parseInt(words[2]) : 1; i > 0; i--) {
					pluginManager.callEvent(words[0].equals("break") ? new BlockBreakEvent(player) : new BlockPlaceEvent(player));
				}
				break;
			case "kill":
			case "die":
				Player victim = online(words[words[0].equals("kill") ? 2 : 1]);
				victim.setKiller(words[0].equals("kill") ? online(words[1]) : null);
				pluginManager.callEvent(new PlayerDeathEvent(victim));
				break;
			case "mob":
				LivingEntity mob = new LivingEntity();
				mob.setKiller(online(words[1]));
				pluginManager.callEvent(new EntityDeathEvent(mob));
				break;
			case "as":
				command(online(words[1]), Arrays.copyOfRange(words, 2, words.length));
				break;
			default:
				command(console, words);
			}
		} catch (IOException | RuntimeException e) {
			System.out.println("error: " + e.getMessage());
		}
		return true;
	}

	private Player online(String name) {
		Player player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private void command(CommandSender sender, String[] words) {
		PluginCommand command = commands.get(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
