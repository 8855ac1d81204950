// Stand-in for the Bukkit API: the one world; nothing is drawn, what is played is printed.
package org.bukkit;

public class World {
	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("[world] " + effect + " at " + location);
	}

	public void strikeLightningEffect(Location location) {
		System.out.println("[world] lightning at " + location);
	}
}
