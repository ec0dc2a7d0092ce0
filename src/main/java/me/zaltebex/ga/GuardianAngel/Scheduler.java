package me.zaltebex.ga.GuardianAngel;

import org.bukkit.entity.Player;

public class Scheduler {
	private GuardianAngel GuardianAngel;
	
	public Scheduler(GuardianAngel GuardianAngel){
		this.GuardianAngel = GuardianAngel;
	}
	
	// Removes the player from the protected list once the debuff delay has passed
	public void debuffer(final Player p){
		// The delay is in server ticks and is read now, so later debuff changes don't affect
		// pending removals.
		GuardianAngel.getServer().getScheduler().scheduleSyncDelayedTask(GuardianAngel, new Runnable(){
			@Override
			public void run() {
				GuardianAngel.Debuffer.remove(p);
			}},GuardianAngel.DefaultDebuff);
	}
}
