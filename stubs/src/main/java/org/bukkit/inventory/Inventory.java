// Stand-in for the Bukkit API: a titled row of item slots.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {
	final ItemStack[] items;
	private final InventoryType type;
	private final String title;

	public Inventory(InventoryType type, int size, String title) {
		this.type = type;
		this.title = title;
		items = new ItemStack[size];
	}

	public int getSize() {
		return getContents().length;
	}

	public InventoryType getType() {
		return type;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/**
	 * A null item throws here, where Bukkit's contains returns false.
	 */
	public boolean contains(ItemStack item) {
		for (ItemStack i : items) {
			if (item.isSimilar(i)) {
				return true;
			}
		}
		return false;
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	public void setContents(ItemStack[] contents) {
		System.arraycopy(contents, 0, items, 0, contents.length);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(title + ":");
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				text.append(" ").append(slot).append("=").append(items[slot]);
			}
		}
		return text.toString();
	}
}
