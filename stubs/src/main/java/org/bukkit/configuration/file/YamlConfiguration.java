// Stand-in for the Bukkit API: only the members that PlayerStats calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** A file that does not exist, or is empty, gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			Map<String, Object> loaded = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
			if (loaded != null) {
				config.root = loaded;
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return config;
	}
}
