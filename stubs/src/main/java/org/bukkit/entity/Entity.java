// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * A concrete class here, while Bukkit's Entity is an interface.
 */
public class Entity extends CommandSender {
	World world;

	public Entity(String name, World world) {
		super(name);
		this.world = world;
	}

	public World getWorld() {
		return world;
	}
}
