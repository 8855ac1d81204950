// Stand-in for the Bukkit API: a player's 36 slots, with its armor behind them in slots 36 to 39.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
	public PlayerInventory(String title) {
		super(InventoryType.PLAYER, 40, title);
	}

	@Override
	public ItemStack[] getContents() {
		return Arrays.copyOf(items, 36);
	}

	public ItemStack[] getArmorContents() {
		return Arrays.copyOfRange(items, 36, 40);
	}

	public void setArmorContents(ItemStack[] armor) {
		System.arraycopy(armor != null ? armor : new ItemStack[4], 0, items, 36, 4);
	}

	public ItemStack getBoots() {
		return items[36];
	}

	public void setBoots(ItemStack item) {
		items[36] = item;
	}

	public ItemStack getLeggings() {
		return items[37];
	}

	public void setLeggings(ItemStack item) {
		items[37] = item;
	}

	public ItemStack getChestplate() {
		return items[38];
	}

	public void setChestplate(ItemStack item) {
		items[38] = item;
	}

	public ItemStack getHelmet() {
		return items[39];
	}

	public void setHelmet(ItemStack item) {
		items[39] = item;
	}
}
