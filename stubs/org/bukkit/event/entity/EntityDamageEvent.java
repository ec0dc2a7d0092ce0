// A stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class EntityDamageEvent{
	private Player Entity;
	private double Damage;
	private boolean Cancelled;
	
	public EntityDamageEvent(Player entity, double damage){
		Entity = entity;
		Damage = damage;
	}
	
	/**
	 * Typed as Player here; Bukkit returns any Entity.
	 */
	public Player getEntity(){
		return Entity;
	}
	
	public double getDamage(){
		return Damage;
	}
	
	public boolean isCancelled(){
		return Cancelled;
	}
	
	public void setCancelled(boolean cancelled){
		Cancelled = cancelled;
	}
}
