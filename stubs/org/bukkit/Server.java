// Stand-in for a Bukkit server: puts the named players online, loads the plug-in that plugin.yml
// names, then ticks 20 times a second and runs console lines until "stop" or the end of input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final List<Player> players = new ArrayList<Player>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Logger logger = Logger.getLogger("Minecraft");
	private final File dir;
	private final PrintStream out;
	private JavaPlugin plugin;

	// The console may do anything
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String msg) {
			print(msg);
		}

		public boolean hasPermission(String node) {
			return true;
		}

		public boolean isOp() {
			return true;
		}
	};

	public Server(File dir, PrintStream out, String... names) {
		this.dir = dir;
		this.out = out;
		World world = new World("world");
		for (String name : names)
			this.players.add(new Player(name, new Location(world, 0, 64, 0, 0, 0)));
		this.logger.setUseParentHandlers(false);
		for (Handler h : this.logger.getHandlers())
			this.logger.removeHandler(h);
		this.logger.addHandler(new Handler() {
			public void publish(LogRecord r) {
				print("[" + r.getLevel() + "] " + r.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		Bukkit.setServer(this);
	}

	// Creates the main class that plugin.yml names, registers its commands and enables it
	public void load() throws ReflectiveOperationException {
		// Only main, name and each command's usage and aliases are read. Other keys, such as a
		// command's permission, have no effect here, as they would in Bukkit.
		Map<String, Object> desc = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		this.plugin = (JavaPlugin) Class.forName((String) desc.get("main")).getDeclaredConstructor().newInstance();
		this.plugin.init(new File(this.dir, "plugins/" + desc.get("name")));
		Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) desc.get("commands");
		for (Map.Entry<String, Map<String, Object>> c : cmds.entrySet()) {
			PluginCommand cmd = new PluginCommand((String) c.getValue().get("usage"));
			this.commands.put(c.getKey(), cmd);
			for (String alias : (List<String>) c.getValue().getOrDefault("aliases", List.of()))
				this.commands.put(alias, cmd);
		}
		this.plugin.onEnable();
	}

	public void stop() {
		this.plugin.onDisable();
		print("Server stopped");
	}

	// Shows a line on the console; colour codes are left out
	public void print(String line) {
		this.out.println(line.replaceAll("\u00a7[0-9a-fk-or]", ""));
	}

	public Logger getLogger() {
		return this.logger;
	}

	public BukkitScheduler getScheduler() {
		return this.scheduler;
	}

	public PluginManager getPluginManager() {
		return this.pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return this.commands.get(name);
	}

	// Any player of that name, online or not
	private Player player(String name) {
		for (Player p : this.players)
			if (p.getName().equalsIgnoreCase(name))
				return p;
		return null;
	}

	// Runs one console line; false once it is "stop"
	public boolean run(String line) {
		String[] w = line.trim().split("\\s+");
		String first = w[0].replaceFirst("^/", "").toLowerCase();
		Player p = Bukkit.getPlayerExact(w[0]);
		try {
			if (first.equals("stop"))
				return false;
			else if (this.commands.containsKey(first))
				dispatch(this.console, w);
			else if (first.equals("op"))
				player(w[1]).setOp(true);
			else if (first.equals("perm"))
				player(w[1]).addPermission(w[2]);
			else if (first.equals("xp"))
				player(w[1]).setLevel(Integer.parseInt(w[2]));
			else if (first.equals("look"))
				print(player(w[1]).toString());
			else if (p == null || w.length < 2)
				print("Unknown command");
			else if (w[1].startsWith("/"))
				dispatch(p, Arrays.copyOfRange(w, 1, w.length));
			else if (w[1].equals("walk"))
				walk(p, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
			else if (w[1].equals("click"))
				fire(new PlayerInteractEvent(p));
			else if (w[1].equals("drop"))
				drop(p);
			else if (w[1].equals("pickup")) {
				ItemStack item = new ItemStack(w[2].toUpperCase(), w.length > 3 ? Integer.parseInt(w[3]) : 1);
				if (fire(new PlayerPickupItemEvent(p)))
					p.getInventory().addItem(item);
			} else
				print("Unknown command");
		} catch (RuntimeException e) {
			print("Error: " + e);
		}
		return true;
	}

	// The first word is the label that was typed, with or without its slash
	private void dispatch(CommandSender sender, String[] words) {
		String label = words[0].replaceFirst("^/", "");
		PluginCommand cmd = this.commands.get(label.toLowerCase());
		if (cmd == null)
			print("Unknown command");
		else
			cmd.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
	}

	// Hands the event to the listeners and shows whether it was cancelled; true when it goes on
	private boolean fire(PlayerEvent e) {
		this.pluginManager.callEvent(e);
		// Unlike Bukkit's callEvent, each fired event's outcome is printed, so the console shows
		// whether a listener cancelled it.
		print(e.getClass().getSimpleName() + (e.isCancelled() ? " cancelled" : " not cancelled"));
		return !e.isCancelled();
	}

	// The player faces the way of the walk
	private void walk(Player p, double dx, double dy, double dz) {
		Location from = p.getLocation();
		float yaw = 0F - (float) Math.toDegrees(Math.atan2(dx, dz));
		PlayerMoveEvent e = new PlayerMoveEvent(p, from, new Location(from.getWorld(), from.getX() + dx,
				from.getY() + dy, from.getZ() + dz, yaw, from.getPitch()));
		if (fire(e))
			p.teleport(e.getTo());
		print(p.getName() + " stands at " + p.getLocation());
	}

	// Drops the first item held
	private void drop(Player p) {
		ItemStack[] items = p.getInventory().getContents();
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				if (fire(new PlayerDropItemEvent(p))) {
					p.getInventory().setItem(i, null);
					p.getWorld().dropItemNaturally(p.getLocation(), items[i]);
				}
				return;
			}
		}
		print(p.getName() + " holds nothing");
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out, args);
		server.load();
		BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;)
					lines.add(line);
			} catch (IOException e) {
				server.print("Error: " + e);
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		long next = System.currentTimeMillis();
		while (true) {
			// A real server ticks regardless of console input. Here a tick runs only when no line
			// is waiting, and afterwards a lagging next lets ticks run back to back until it
			// catches up.
			String line = lines.poll(Math.max(0, next - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
			if (line == null) {
				server.getScheduler().tick();
				next += 50;
			} else if (!server.run(line)) {
				break;
			}
		}
		server.stop();
	}
}
