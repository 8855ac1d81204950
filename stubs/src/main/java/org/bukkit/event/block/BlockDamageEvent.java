// Stand-in for the Bukkit API: a player starts to break a block.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class BlockDamageEvent extends PlayerEvent {
	public BlockDamageEvent(Player player) {
		super(player);
	}
}
