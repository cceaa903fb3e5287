// Stand-in for the Bukkit API: a player's inventory slots.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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

	// Each item goes into the first free slot; those that find none come back by their index
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int free = Arrays.asList(this.slots).indexOf(null);
			if (free >= 0)
				this.slots[free] = items[i];
			else
				left.put(i, items[i]);
		}
		return left;
	}

	public String toString() {
		List<ItemStack> held = new ArrayList<ItemStack>(Arrays.asList(this.slots));
		held.removeIf(item -> item == null);
		return held.toString();
	}
}
