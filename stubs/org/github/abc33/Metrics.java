// Stand-in for the stats client: no stats server is here, so nothing is sent anywhere.
package org.github.abc33;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

	public Metrics(JavaPlugin plugin) throws IOException {
	}

	public void start() {
		Bukkit.getLogger().info("[Metrics] No stats server here, so no stats are sent.");
	}
}
