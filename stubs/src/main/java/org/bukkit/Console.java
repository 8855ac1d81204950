// Stand-in for a Bukkit server's console: starts the server, then runs one typed line at a time (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

public class Console {
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				run(server, line.trim().split("\\s+"));
			} catch (RuntimeException e) {
				System.out.println("[error] " + e);
			}
		}
		server.stop();
	}

	static void run(Server server, String[] words) {
		if (words[0].startsWith("/")) {
			server.dispatch(server.console, String.join(" ", words));
		} else if (words[0].equals("join")) {
			server.join(words[1]);
		} else if (words[0].equals("op")) {
			server.getPlayerExact(words[1]).setOp(true);
		} else if (words[0].equals("perm")) {
			server.getPlayerExact(words[1]).givePermission(words[2]);
		} else if (words[0].equals("target")) {
			Event event = call(server, new EntityTargetLivingEntityEvent(server.getPlayerExact(words[1])));
			System.out.println("[world] a mob " + (event.isCancelled() ? "does not target " : "targets ") + words[1]);
		} else if (!words[0].isEmpty()) {
			Player player = server.getPlayerExact(words[0]);
			if (words[1].startsWith("/")) {
				server.dispatch(player, String.join(" ", Arrays.copyOfRange(words, 1, words.length)));
			} else if (words[1].equals("set")) {
				player.getOpenInventory().setItem(Integer.parseInt(words[2]),
						words[3].equalsIgnoreCase("air") ? null : new ItemStack(Material.valueOf(words[3].toUpperCase())));
			} else if (words[1].equals("click")) {
				call(server, new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2])));
			} else if (words[1].equals("close")) {
				player.closeInventory();
			} else if (words[1].equals("move")) {
				Location from = player.getLocation();
				PlayerMoveEvent move = call(server, new PlayerMoveEvent(player, from, new Location(from.getWorld(),
						Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
						words.length > 5 ? Float.parseFloat(words[5]) : from.getYaw(), words.length > 6 ? Float.parseFloat(words[6]) : from.getPitch())));
				if (!move.isCancelled()) {
					player.teleport(move.getTo());
				}
				System.out.println("[world] " + words[0] + " is at " + player.getLocation());
			} else if (words[1].equals("look")) {
				System.out.println("[world] " + words[0] + (player.isOp() ? " (operator)" : "") + " is at " + player.getLocation()
						+ "\n  effects: " + player.getActivePotionEffects() + "\n  " + player.getInventory()
						+ "\n  " + player.getEnderChest() + "\n  open: " + player.getOpenInventory());
			} else {
				System.out.println("[world] " + words[1] + (call(server, event(words[1], player)).isCancelled() ? " cancelled" : " done"));
			}
		}
	}

	public static Event event(String action, Player player) {
		switch (action) {
		case "break":
			return new BlockBreakEvent(player);
		case "damage":
			return new BlockDamageEvent(player);
		case "place":
			return new BlockPlaceEvent(player);
		case "interact":
			return new PlayerInteractEvent(player);
		case "interactentity":
			return new PlayerInteractEntityEvent(player);
		case "drop":
			return new PlayerDropItemEvent(player);
		case "pickup":
			return new PlayerPickupItemEvent(player);
		default:
			throw new IllegalArgumentException("unknown line");
		}
	}

	static <E extends Event> E call(Server server, E event) {
		server.getPluginManager().callEvent(event);
		return event;
	}
}
