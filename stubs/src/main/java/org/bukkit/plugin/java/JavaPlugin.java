// Stand-in for the Bukkit API: the class a plugin's main class extends.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		return false;
	}

	public Logger getLogger() {
		// Logger named by class, unlike Bukkit's plugin-named logger.
		return Logger.getLogger(getClass().getSimpleName());
	}

	public Server getServer() {
		return Bukkit.getServer();
	}
}
