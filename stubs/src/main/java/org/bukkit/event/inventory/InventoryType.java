// Stand-in for the Bukkit API: kinds of inventory.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST, PLAYER, ENDER_CHEST
}
