// Stand-in for the Bukkit API: the item types the plugin names.
package org.bukkit;

public enum Material {
	COMPASS, WATCH, BOOK_AND_QUILL, ENCHANTED_BOOK, IRON_BOOTS, CHAINMAIL_LEGGINGS, IRON_CHESTPLATE, ENDER_CHEST
}
