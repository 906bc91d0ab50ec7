// Stand-in for Bukkit's YamlConfiguration, on org.bspfsystems:yamlconfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.util.Map;
import org.bspfsystems.yamlconfiguration.configuration.*;
import org.bspfsystems.yamlconfiguration.file.FileConfiguration;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			if (file.exists())
				config.load(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return config;
	}

	/**
	 * Returns the configuration itself instead of a YamlConfigurationOptions object as Bukkit
	 * does.
	 */
	public YamlConfiguration options() {
		return this;
	}

	public YamlConfiguration copyDefaults(boolean value) {
		getOptions().setCopyDefaults(value);
		return this;
	}

	public String saveToString() {
		var yaml = new org.bspfsystems.yamlconfiguration.file.YamlConfiguration();
		copy(this, yaml);
		return yaml.saveToString();
	}

	public void loadFromString(String text) throws InvalidConfigurationException {
		var yaml = new org.bspfsystems.yamlconfiguration.file.YamlConfiguration();
		yaml.loadFromString(text);
		copy(yaml, this);
	}

	// New sections, so that loaded ones meet this one's defaults.
	private static void copy(ConfigurationSection from, ConfigurationSection to) {
		for (Map.Entry<String, Object> entry : from.getValues(true).entrySet())
			if (!(entry.getValue() instanceof ConfigurationSection))
				to.set(entry.getKey(), entry.getValue());
			else if (!to.contains(entry.getKey()))
				to.createSection(entry.getKey());
	}
}
