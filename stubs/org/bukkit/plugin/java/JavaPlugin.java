// Stand-in for the Bukkit API: the base of a plug-in's main class, with its data folder and config.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private File dataFolder;
	private FileConfiguration config;

	// The server hands over the data folder before onEnable
	public void init(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return Bukkit.getServer().getPluginCommand(name);
	}

	// Copies the bundled config.yml only when the data folder has none
	public void saveDefaultConfig() {
		File file = new File(this.dataFolder, "config.yml");
		if (file.exists())
			return;
		this.dataFolder.mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (this.config == null)
			reloadConfig();
		return this.config;
	}

	public void reloadConfig() {
		this.config = new FileConfiguration(new File(this.dataFolder, "config.yml"));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
