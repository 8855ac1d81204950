// Stand-in for the Bukkit API: a player uses an entity.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerInteractEntityEvent extends PlayerEvent {
	public PlayerInteractEntityEvent(Player player) {
		super(player);
	}
}
