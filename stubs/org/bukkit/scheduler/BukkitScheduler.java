// Stand-in for the Bukkit API: runs delayed tasks on the server's main thread, 20 ticks a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();
	private long ticks;

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		this.tasks.put(task, this.ticks + delay);
	}

	// One tick passes; each task whose delay is over runs once
	public void tick() {
		this.ticks++;
		List<Runnable> due = new ArrayList<Runnable>();
		this.tasks.entrySet().removeIf(t -> t.getValue() <= this.ticks && due.add(t.getKey()));
		for (Runnable task : due)
			task.run();
	}
}
