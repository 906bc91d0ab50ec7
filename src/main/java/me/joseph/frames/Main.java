/*
 * Lets players in configured worlds right-click an item frame to get a copy of its item while the
 * frame keeps it, and blocks players from breaking frames there. Ops take items freely; other
 * players need frame.use and, for item ids listed under Items in the config, wait out a cooldown.
 * Cooldowns live in Data/data.yml as Players.<name>.<id>.time plus a top-level list of waiting
 * names per item id, and a once-a-second task counts them down. /editframe toggles an op into edit
 * mode, where these handlers leave that op's frame events alone.
 */
package me.joseph.frames;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {
	data data;


	public void onEnable() {
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		this.getConfig().addDefault( "cooldown-message","&cYou must wait for &6%time% &cseconds!");
		this.getConfig().addDefault("Items.276", 15);
		this.getConfig().addDefault( "Sound","ENTITY_EXPERIENCE_ORB_PICKUP");
		this.getConfig().addDefault( "sound-pitch-1", 1);
		this.getConfig().addDefault( "sound-pitch-2", 1);
		this.getConfig().addDefault( "play-sound", true);
		// The default world is only written when the key is absent, so a list the admin has
		// emptied is kept as it is.
		if (!this.getConfig().contains( "allowed-worlds")){
			List<String> worlds = this.getConfig().getStringList("allowed-worlds");
			worlds.add("world");
			this.getConfig().set("allowed-worlds",worlds);
		}
		// With copyDefaults on, the addDefault values above are written into the saved file
		// wherever keys are missing.
		this.getConfig().options().copyDefaults(true);
		saveConfig();

		// Cooldown state is kept in its own file under the plugin folder, apart from config.yml.
		this.data = new data(new File(this.getDataFolder() + "/Data/data.yml"));
		data.save();

		data.getConfig().options().copyDefaults(true);
		data.save();
		// Counts every player's item cooldowns down by one each second
		// 20 ticks is one second, for both the first delay and the period.
		new BukkitRunnable() {

			@Override
			public void run() {
				if (!data.getConfig().contains("Players."))
					return;
				for (String name : data.getConfig().getConfigurationSection("Players").getKeys(false)) {
					// Only ids still listed under Items are counted down; each key must parse as
					// an integer, or parseInt throws and that run of the task stops.
					for (String key : getConfig().getConfigurationSection("Items").getKeys(false)) {
						// An item only counts down while the player is listed as waiting on it. At
						// zero the listing is dropped and time is reset to 1. For example,
						// Items.276 = 15 blocks that item for 15 runs, about 15 seconds.
						if (isWaiting(name, Integer.parseInt(key))) {
							removeCooldown(name, 1, Integer.parseInt(key));
							if (getCooldown(name, Integer.parseInt(key)) <= 0){
								removeWaiting(name, Integer.parseInt(key));
								setCooldown(name, 1, Integer.parseInt(key));
							}
						}
					}
				}
				data.save();
			}
		}.runTaskTimer(this, 20L, 20L);
	}

	public int getCooldown(String name, Integer id) {
		// getInt gives 0 when the path is missing, so an untracked player and item read as no time
		// left.
		return this.data.getConfig().getInt("Players." + name + "." + id + ".time");
	}

	public void addCooldown(String name, int number, Integer id) {
		// Stores number as the time outright, replacing any earlier value rather than adding to
		// it.
		this.data.getConfig().set("Players." + name + "." + id + ".time", number);
		this.data.save();
	}

	public void setCooldown(String name, int number, Integer id) {
		this.data.getConfig().set("Players." + name + "." + id + ".time", number);
		this.data.save();
	}

	public void removeCooldown(String name, int number, Integer id) {
		this.data.getConfig().set("Players." + name + "." + id + ".time", getCooldown(name, id) - number);
		this.data.save();
	}

	/**
	 * Ops in edit mode, held only in memory as Player objects, so the list is empty after a
	 * restart.
	 */
	ArrayList<Player> editors = new ArrayList<>();
	public void removeWaiting(String name, Integer id) {
		// Waiting lists sit at the top level of the data file, keyed by item id, apart from the
		// "Players" section that holds the times.
		List<String> list = this.data.getConfig().getStringList(id.toString());
		if (!list.contains(name))
			return;
		list.remove(name);
		this.data.getConfig().set(id.toString(), list);
		this.data.save();
	}

	public void addWaiting(String name, Integer id) {
		List<String> list = this.data.getConfig().getStringList(id.toString());
		// Keeps each name at most once, so a single removal clears the player from the list.
		if (list.contains(name))
			return;
		list.add(name);
		this.data.getConfig().set(id.toString(), list);
		this.data.save();
	}

	public boolean isWaiting(String name, Integer id) {
		List<String> list = this.data.getConfig().getStringList(id.toString());
		return list.contains(name);
	}

	@EventHandler
	public void onFrameDamage(EntityDamageByEntityEvent event) {
		if ((event.getDamager() instanceof Player) && (event.getEntity() instanceof ItemFrame)) {
			List<String> worlds = this.getConfig().getStringList("allowed-worlds");
			if (!worlds.contains(event.getDamager().getWorld().getName()))
				return;
			Player player = (Player)event.getDamager();
			// Editors break frames normally; for everyone else the damage is cancelled below.
			if (this.editors.contains(player))
				return;
			if (!this.editors.contains(player))
				event.setCancelled(true);
			if (!player.isOp()) {
				event.setCancelled(true);
				if (player.hasPermission("frame.use")) {
					event.setCancelled(true);
				}
			}
		}
	}

	@EventHandler
	public void onFrameInteract(PlayerInteractEntityEvent event){
		Player player = event.getPlayer();
		Entity entity = event.getRightClicked();
		if (entity instanceof ItemFrame) {
			List<String> worlds = this.getConfig().getStringList("allowed-worlds");
			if (!worlds.contains(event.getPlayer().getWorld().getName()))
				return;
			// Ops skip both the permission check and the cooldown.
			if (event.getPlayer().isOp()) {
				if (this.editors.contains(event.getPlayer()))
					return;
				if (!this.editors.contains(event.getPlayer())) {
					ItemFrame frame = (ItemFrame)entity;
					// addItem only gives what fits; whatever a full inventory can't hold is not
					// handed out.
					player.getInventory().addItem(frame.getItem());
					if (this.getConfig().getBoolean("play-sound"))
						player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("Sound")), this.getConfig().getInt("sound-pitch-1"), this.getConfig().getInt("sound-pitch-2"));
					event.setCancelled(true);
				}
				return;
			}
			if (!event.getPlayer().isOp()) {
				// Cancelled first, so the frame never turns or loses its item for a non-op, with
				// or without permission.
				event.setCancelled(true);
				if (event.getPlayer().hasPermission("frame.use")) {
					ItemFrame frame = (ItemFrame)entity;
					if (isWaiting(event.getPlayer().getName(), frame.getItem().getTypeId())) {
						// The "&" codes become colour codes and %time% is the seconds still stored
						// for this item.
						event.getPlayer().sendMessage(getConfig().getString("cooldown-message").replaceAll("&", "§").replaceAll("%time%", String.valueOf(getCooldown(event.getPlayer().getName(), frame.getItem().getTypeId()))));
						return;
					}
					player.getInventory().addItem(frame.getItem());
					event.setCancelled(true);
					// Items without an entry under Items get no cooldown and can be taken again
					// right away.
					if (this.getConfig().contains("Items." + frame.getItem().getTypeId()))  {
						addCooldown(event.getPlayer().getName(), this.getConfig().getInt("Items." + frame.getItem().getTypeId()), frame.getItem().getTypeId());
						addWaiting(event.getPlayer().getName(), frame.getItem().getTypeId());
					}
					if (this.getConfig().getBoolean("play-sound"))
						player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("Sound")), this.getConfig().getInt("sound-pitch-1"), this.getConfig().getInt("sound-pitch-2"));
				}
			}
		}
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Only the exact label "editframe" typed by a player is handled; console senders fall
		// through to false.
		if (label.equalsIgnoreCase("editframe")&& (sender instanceof Player)) {
			Player player = (Player) sender;
			// Sent before the op check, so every player who runs the command sees it.
			player.sendMessage(ChatColor.GREEN + "This plugin has been created by " + ChatColor.YELLOW + "FrameMaker");
			if (player.isOp()) {
				if (this.editors.contains(player)) {
					this.editors.remove(player);
					player.sendMessage(ChatColor.YELLOW + "Edit mode has been " + ChatColor.RED + "DISABLED!");
					return true;
				} else {
					if (!this.editors.contains(player)) {
						this.editors.add(player);
						player.sendMessage(ChatColor.YELLOW  + "Edit mode has been " + ChatColor.GREEN + "ENABLED!");
						return true;
					}
				}
			}
		}
		// Returning false, as for non-ops, makes Bukkit show the command's usage text.
		return false;
	}

}
