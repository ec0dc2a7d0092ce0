/*
 * Saves listed players from a killing blow. A player already in Debuffer has all damage cancelled.
 * Otherwise, if getDebuff holds for the name and the damage is at least the player's health, the
 * hit is cancelled. The player is then healed to 20, added to Debuffer, and given a Scheduler task
 * that removes them after DefaultDebuff ticks.
 */
package me.zaltebex.ga.GuardianAngel;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class PlayerListener implements Listener{
	private GuardianAngel GuardianAngel;
	
	public PlayerListener(GuardianAngel GuardianAngel){
		this.GuardianAngel = GuardianAngel;
	}
	
	@EventHandler(priority=EventPriority.NORMAL, ignoreCancelled=true)
	public void onEntityDamage(EntityDamageEvent event){
		if(event.getEntity() instanceof Player){
			Player p = (Player)event.getEntity();
			if(GuardianAngel.getDebuffer(p)){
				event.setCancelled(true);
				return;
			}else if(GuardianAngel.getDebuff(p.getName()) && p.getHealth() <= event.getDamage()){
				event.setCancelled(true);
				p.setHealth(20D);
				GuardianAngel.Debuffer.add(p);
				new Scheduler(GuardianAngel).debuffer(p);
				Bukkit.broadcastMessage(p.getName()+" has been revived!");
				return;
			}
		}
	}
}
