// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

import java.util.ArrayList;

public class Inventory extends ArrayList<Integer> {
	/**
	 * Only stores type ids, with no capacity limit.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items)
			add(item.getTypeId());
	}
}
