// Stand-in for the Bukkit API: an online player; what it is sent is kept and printed.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends HumanEntity implements CommandSender {
	public final List<String> messages = new ArrayList<String>();
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<PotionEffectType, PotionEffect>(PotionEffectType.class);
	private Location location;
	private final Set<String> permissions = new HashSet<String>();
	private boolean op;

	public Player(String name, Location location) {
		super(name);
		this.location = location;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + getName() + "] " + message);
	}

	public String getDisplayName() {
		return getName();
	}

	// plugin.yml declares no permissions, so operators hold every node and others only the ones given them
	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public void givePermission(String node) {
		permissions.add(node);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Only the location changes here; Bukkit's teleport also fires a PlayerTeleportEvent that can
	 * stop it.
	 */
	public void teleport(Location location) {
		this.location = location;
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}
}
