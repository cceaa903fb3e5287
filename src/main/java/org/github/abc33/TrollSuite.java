/*
 * Bukkit plugin entry point. On enable it writes the default config if none exists and starts
 * Metrics unless the config's opt-out flag is true. It then registers the player listener, binds
 * the trollsuite command to its executor, and initialises the troll and language helpers.
 */
package org.github.abc33;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.github.abc33.executors.TrollSuiteCmdExec;
import org.github.abc33.handlers.PlayerHandler;
import org.github.abc33.lang.Language;
import org.github.abc33.trolls.HTrollCmd;

public class TrollSuite extends JavaPlugin {

	public final PlayerHandler lPlayerHdl = new PlayerHandler();
	public final TrollSuiteCmdExec execTrollSuite = new TrollSuiteCmdExec(this);
	public static Logger log = Bukkit.getLogger();
	public static TrollSuite plugin;

	public void onEnable() {
		log.info("[TrollSuite] Plugin author: _examplemaker_");
		log.info("[TrollSuite] Checking config...");
		// This copies the bundled config only when none exists in the data folder, so existing
		// settings are kept. It runs before getConfig reads opt-out.
		this.saveDefaultConfig();
		if (!this.getConfig().getBoolean("opt-out")) {
			try {
				Metrics metrics = new Metrics(this);
				metrics.start();
				TrollSuite.log.info("[TrollSuite] Metrics integration enabled.");
			} catch (IOException e) {
				TrollSuite.log.log(Level.SEVERE,
						"[TrollSuite] Could not reach Metrics service! Stats will not be taken.");
			}
		} else {
			TrollSuite.log.info("[TrollSuite] Metrics is opted-out, so it will not collect stats.");
		}
		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(this.lPlayerHdl, this);
		// getCommand returns null if trollsuite is not declared in the plugin descriptor, and this
		// call would then throw.
		this.getCommand("trollsuite").setExecutor(this.execTrollSuite);
		HTrollCmd.init(this);
		new Language();
	}

	public void onDisable() {

	}
}
