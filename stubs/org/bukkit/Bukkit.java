// Stand-in for the Bukkit API: static access to the running stand-in server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {
	private static Server server;

	static void setServer(Server srv) {
		server = srv;
	}

	public static Server getServer() {
		return server;
	}

	public static Logger getLogger() {
		return server.getLogger();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static List<Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<Player>();
		for (Player p : server.players)
			if (p.isOnline())
				online.add(p);
		return online;
	}

	// Whole name, any case
	public static Player getPlayerExact(String name) {
		for (Player p : getOnlinePlayers())
			if (p.getName().equalsIgnoreCase(name))
				return p;
		return null;
	}

	// Whole name first, else the first online player whose name starts with it
	public static Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		if (exact != null)
			return exact;
		for (Player p : getOnlinePlayers())
			if (p.getName().toLowerCase().startsWith(name.toLowerCase()))
				return p;
		return null;
	}
}
