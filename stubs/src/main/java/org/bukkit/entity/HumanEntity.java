// Stand-in for the Bukkit API: a human with an inventory, an ender chest and the inventory it has open.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends Entity {
	private final String name;
	private final PlayerInventory inventory;
	private final Inventory enderChest = new Inventory(InventoryType.ENDER_CHEST, 27, "Ender Chest");
	private Inventory open;

	public HumanEntity(String name) {
		this.name = name;
		inventory = new PlayerInventory(name + "'s inventory");
	}

	public String getName() {
		return name;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	/**
	 * Bukkit returns an InventoryView here; this stub returns the open inventory itself, or the
	 * player's own when none is open.
	 */
	public Inventory getOpenInventory() {
		return open != null ? open : inventory;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
	}

	public void closeInventory() {
		if (open != null) {
			Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(open));
			open = null;
		}
	}
}
