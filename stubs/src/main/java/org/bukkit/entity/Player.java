// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.*;
import org.bukkit.inventory.Inventory;

public class Player extends Entity {
	boolean op;
	List<String> permissions;
	Inventory inventory = new Inventory();

	public Player(String name, World world, boolean op, List<String> permissions) {
		super(name, world);
		this.op = op;
		this.permissions = permissions;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Location getLocation() {
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Only prints the sound, ignoring the location, volume and pitch that Bukkit applies.
		System.out.println("[" + getName() + "] hears " + sound);
	}
}
