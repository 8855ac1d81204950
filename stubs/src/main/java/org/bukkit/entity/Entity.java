// Stand-in for the Bukkit API: anything a mob may target.
package org.bukkit.entity;

public class Entity {
}
