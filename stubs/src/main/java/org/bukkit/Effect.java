// Stand-in for the Bukkit API: effects a world can play.
package org.bukkit;

public enum Effect {
	ENDER_SIGNAL, GHAST_SHRIEK
}
