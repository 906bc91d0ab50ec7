// Stand-in Bukkit server, run on typed input.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	record Task(Runnable runnable, long first, long period) {
	}

	List<Listener> listeners = new ArrayList<>();
	List<Task> tasks = new ArrayList<>();
	Map<String, Player> players = new HashMap<>();
	long tick;

	/**
	 * Returns the server itself, where Bukkit returns a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	/**
	 * Ignores the plugin argument, unlike Bukkit, which registers each listener under its plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void schedule(Runnable runnable, long delay, long period) {
		tasks.add(new Task(runnable, tick + delay, period));
	}

	boolean call(Event event) throws Exception {
		// Runs every matching @EventHandler in no set order and ignores priority and
		// ignoreCancelled, which Bukkit honours.
		for (var listener : listeners)
			for (var method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					method.invoke(listener, event);
		return event.isCancelled();
	}

	public static void main(String[] args) throws Exception {
		(Bukkit.server = new Server()).start(args);
	}

	void start(String[] args) throws Exception {
		var loader = Server.class.getClassLoader();
		if (args.length > 0)
			loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, loader);
		var description = new YamlConfiguration();
		description.load(new InputStreamReader(loader.getResourceAsStream("plugin.yml"), "UTF-8"));
		var plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getConstructor().newInstance();
		plugin.dataFolder = new File("plugins", description.getString("name"));
		plugin.onEnable();
		var in = new Scanner(System.in);
		while (in.hasNextLine()) {
			var words = in.nextLine().trim().split(" +");
			try {
				var player = players.get(words[1]);
				switch (words[0]) {
				case "player" -> players.put(words[1], new Player(words[1], new World(words[2]), words[3].equals("op"), Arrays.asList(words).subList(4, words.length)));
				case "hit" -> System.out.println(call(new EntityDamageByEntityEvent(player, frame(words[2]))) ? "cancelled" : "damaged");
				case "use" -> System.out.println((call(new PlayerInteractEntityEvent(player, frame(words[2]))) ? "cancelled" : "not cancelled") + "; inventory of " + words[1] + ": " + player.getInventory());
				case "wait" -> {
					for (long end = tick + 20 * Long.parseLong(words[1]); tick < end;) {
						tick++;
						for (var task : tasks)
							if (tick >= task.first && (tick - task.first) % task.period == 0)
								task.runnable.run();
					}
				}
				default -> {
					var sender = words[0].equals("console") ? new CommandSender("console") : players.get(words[0]);
					var label = words[1].substring(1);
					if (!plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 2, words.length)))
						sender.sendMessage(description.getString("commands." + label + ".usage"));
				}
				}
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}

	static ItemFrame frame(String id) {
		return new ItemFrame(new ItemStack(Integer.parseInt(id)));
	}
}
