// Stand-in for the Bukkit API: the chat colours the plugin writes, as colour codes.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), DARK_RED('4'), DARK_GREEN('2'), GOLD('6'), DARK_GRAY('8');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
