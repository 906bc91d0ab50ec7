// Stand-in for Bukkit's ItemFrame.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class ItemFrame extends Entity {
	ItemStack item;

	public ItemFrame(ItemStack item) {
		// Frames get a null world, unlike Bukkit, where each entity has one.
		super("frame", null);
		this.item = item;
	}

	public ItemStack getItem() {
		return item;
	}
}
