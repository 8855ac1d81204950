// Stand-in for the Bukkit API: an object whose @EventHandler methods get events.
package org.bukkit.event;

public interface Listener {
}
