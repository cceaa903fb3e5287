// Stand-in for the Bukkit API: a player's inventory slots.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Inventory {
	private final ItemStack[] slots = new ItemStack[36];

	// Empty slots are null
	public ItemStack[] getContents() {
		return this.slots.clone();
	}

	public void setItem(int slot, ItemStack item) {
		this.slots[slot] = item;
	}

	public void clear() {
		Arrays.fill(this.slots, null);
	}

	// Each item goes into the first free slot
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int free = Arrays.asList(this.slots).indexOf(null);
			if (free >= 0)
				this.slots[free] = item;
		}
	}

	public String toString() {
		List<ItemStack> held = new ArrayList<ItemStack>(Arrays.asList(this.slots));
		held.removeIf(item -> item == null);
		return held.toString();
	}
}
