// Stand-in for the Bukkit API: a world that shows on the console what happens in it.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public void createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
		Bukkit.getServer().print(String.format("Explosion of power %.1f at %s (%.1f, %.1f, %.1f), fire %b, block damage %b",
				power, this.name, x, y, z, setFire, breakBlocks));
	}

	public void strikeLightning(Location loc) {
		Bukkit.getServer().print("Lightning strikes at " + loc);
	}

	public void dropItemNaturally(Location loc, ItemStack item) {
		Bukkit.getServer().print("Dropped " + item + " at " + loc);
	}

	public String toString() {
		return this.name;
	}
}
