// Stand-in for a Bukkit server: loads the plugin that plugin.yml names, keeps the players and runs their commands.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}

		public String getName() {
			return "CONSOLE";
		}
	};
	private final World world = new World();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Map<String, String>> commands;
	private final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, String>>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Inventory createInventory(HumanEntity owner, int size, String title) {
		// The owner is ignored and the size is not checked, whereas Bukkit throws
		// IllegalArgumentException for a size that is not a multiple of 9.
		return new Inventory(InventoryType.CHEST, size, title);
	}

	public Player join(String name) {
		Player player = new Player(name, new Location(world, 0, 64, 0, 0, 0));
		players.put(name.toLowerCase(), player);
		return player;
	}

	public Player getPlayerExact(String name) {
		return players.get(name.toLowerCase());
	}

	// line is a command as typed, such as "/opi Steve"
	public void dispatch(CommandSender sender, String line) {
		if (sender instanceof Player) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent((Player) sender);
			pluginManager.callEvent(event);
			if (event.isCancelled()) {
				return;
			}
		}
		String[] words = line.substring(1).split(" ");
		String name = words[0].toLowerCase();
		if (!commands.containsKey(name)) {
			sender.sendMessage("Unknown command");
		} else if (!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			// The usage text goes out unchanged as one message; Bukkit replaces <command> with the
			// typed label and sends each line separately.
			sender.sendMessage(commands.get(name).get("usage"));
		}
	}

	public void stop() {
		plugin.onDisable();
	}
}
