/*
 * Holds one YAML file in memory: it is loaded once at construction, edited through getConfig, and
 * written back by save, which first creates any missing parent folders.
 */
package me.joseph.frames;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class data {
	File file;
	YamlConfiguration config;

	public data(File file) {
		this.file = file;
		this.config = YamlConfiguration.loadConfiguration(file);
	}

	public YamlConfiguration getConfig() {
		return this.config;
	}

	public void save() {
		this.file.getParentFile().mkdirs();
		try {
			this.config.save(this.file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
