// Stand-in for the Bukkit API: how late a handler runs.
package org.bukkit.event;

public enum EventPriority {
	NORMAL, HIGHEST
}
