// Stand-in for the Bukkit API: a mob tries to target a living entity.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityTargetLivingEntityEvent extends EntityTargetEvent {
	public EntityTargetLivingEntityEvent(Entity target) {
		super(target);
	}
}
