// Stand-in for the Bukkit API: one item, with its durability and display name.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps no amount, unlike Bukkit's ItemStack, and its meta holds only a display name.
 */
public class ItemStack {
	private final Material type;
	private short durability;
	private String displayName;

	public ItemStack(Material type) {
		this.type = type;
	}

	public ItemStack(ItemStack item) {
		this(item.type);
		durability = item.durability;
		displayName = item.displayName;
	}

	public Material getType() {
		return type;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public ItemMeta getItemMeta() {
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(displayName);
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		displayName = meta.getDisplayName();
	}

	public boolean isSimilar(ItemStack item) {
		return item != null && type == item.type && durability == item.durability
				&& String.valueOf(displayName).equals(String.valueOf(item.displayName));
	}

	@Override
	public String toString() {
		return type + ":" + durability + (displayName != null ? " " + displayName : "");
	}
}
