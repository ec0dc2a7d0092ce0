/*
 * Handles the "ga" command for players and for the console. The first argument picks a subcommand:
 * add and remove look up an online player by the second argument and pass that player's name to
 * setDebuff or removeDebuff; debuff sets DefaultDebuff; save and load call the plugin's player and
 * settings save or load methods. A player sender needs the matching "ga.<subcommand>" permission
 * and gets replies through sendPlayer, while any other sender skips permission checks and gets
 * replies through sendConsole. Returning false makes Bukkit show the command's usage text.
 */
package me.zaltebex.ga.GuardianAngel;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor{
	/**
	 * Shared plugin instance whose methods and public fields every branch reads or changes.
	 */
	private GuardianAngel GuardianAngel;
	
	public Commands(GuardianAngel GuardianAngel){
		this.GuardianAngel = GuardianAngel;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The label is the name or alias actually typed, so any alias other than "ga" falls
		// through to the false at the end.
		if(label.equalsIgnoreCase("ga")){
			if(args.length == 0){
				// No subcommand given, so the usage text is shown.
				return false;
			}
			// Senders that are players get permission checks and replies through sendPlayer.
			if(sender instanceof Player){
				if(args[0].equalsIgnoreCase("add")){
					if(!sender.hasPermission("ga.add")){
						GuardianAngel.sendPlayer((Player)sender, "no permissions");
						return true;
					}
					if(args.length > 1){
						// Only online players are found, so a name stays unmatched while its
						// player is offline.
						Player p = Bukkit.getPlayer(args[1]);
						if(p != null){
							// The stored key is the matched player's own name from getName, not
							// the typed argument.
							GuardianAngel.setDebuff(p.getName());
							GuardianAngel.sendPlayer((Player)sender, p.getName()+" added");
							return true;
						}else{
							GuardianAngel.sendPlayer((Player)sender, "Player not recognised");
							return true;
						}
					}else{
						GuardianAngel.sendPlayer((Player)sender, "Not enough args");
						return true;
					}
				}else if(args[0].equalsIgnoreCase("remove")){
					if(!sender.hasPermission("ga.remove")){
						GuardianAngel.sendPlayer((Player)sender, "no permissions");
						return true;
					}
					if(args.length > 1){
						Player p = Bukkit.getPlayer(args[1]);
						if(p != null){
							GuardianAngel.removeDebuff(p.getName());
							GuardianAngel.sendPlayer((Player)sender, p.getName()+" removed");
							return true;
						}else{
							GuardianAngel.sendPlayer((Player)sender, "Player not recognised");
							return true;
						}
					}else{
						GuardianAngel.sendPlayer((Player)sender, "Not enough args");
						return true;
					}
				}else if(args[0].equalsIgnoreCase("debuff")){
					if(!sender.hasPermission("ga.debuff")){
						GuardianAngel.sendPlayer((Player)sender, "no permissions");
						return true;
					}
					if(args.length > 1){
						// The value is parsed as an int and then widened to long. A non-numeric
						// value is answered and leaves it as it was. It is the scheduler
						// delay in ticks, so 100 is about 5 seconds.
						try{
							GuardianAngel.DefaultDebuff = Integer.parseInt(args[1]);
						}catch(NumberFormatException e){
							GuardianAngel.sendPlayer((Player)sender, "Not a number");
							return true;
						}
						GuardianAngel.sendPlayer((Player)sender, "debuff time set to "+GuardianAngel.DefaultDebuff);
						return true;
					}else{
						GuardianAngel.sendPlayer((Player)sender, "Not enough args");
						return true;
					}
				}else if(args[0].equalsIgnoreCase("save")){
					if(!sender.hasPermission("ga.save")){
						GuardianAngel.sendPlayer((Player)sender, "no permissions");
						return true;
					}
					// Players are saved before settings, and no reply is sent on success.
					GuardianAngel.savePlayers();
					GuardianAngel.saveSettings();
					return true;
				}else if(args[0].equalsIgnoreCase("load")){
					if(!sender.hasPermission("ga.load")){
						GuardianAngel.sendPlayer((Player)sender, "no permissions");
						return true;
					}
					// Players are loaded before settings, and there is no reply here either.
					GuardianAngel.loadPlayers();
					GuardianAngel.loadSettings();
					return true;
				}
			}else{
				// Any non-player sender, such as the console, reaches these branches without a
				// permission check.
				if(args[0].equalsIgnoreCase("add")){
					if(args.length > 1){
						Player p = Bukkit.getPlayer(args[1]);
						if(p != null){
							GuardianAngel.setDebuff(p.getName());
							GuardianAngel.sendConsole(p.getName()+" added");
							return true;
						}else{
							GuardianAngel.sendConsole("Player not recognised");
							return true;
						}
					}else{
						GuardianAngel.sendConsole("Not enough args");
						return true;
					}
				}else if(args[0].equalsIgnoreCase("remove")){
					if(args.length > 1){
						Player p = Bukkit.getPlayer(args[1]);
						if(p != null){
							GuardianAngel.removeDebuff(p.getName());
							GuardianAngel.sendConsole(p.getName()+" removed");
							return true;
						}else{
							GuardianAngel.sendConsole("Player not recognised");
							return true;
						}
					}else{
						GuardianAngel.sendConsole("Not enough args");
						return true;
					}
				}else if(args[0].equalsIgnoreCase("debuff")){
					if(args.length > 1){
						try{
							// This is parsed the same way as the player branch, so "abc" is
							// answered with "Not a number" and leaves the value unchanged.
							GuardianAngel.DefaultDebuff = Integer.parseInt(args[1]);
						}catch(NumberFormatException e){
							GuardianAngel.sendConsole("Not a number");
							return true;
						}
						GuardianAngel.sendConsole("debuff time set to "+GuardianAngel.DefaultDebuff);
						return true;
					}else{
						GuardianAngel.sendConsole("Not enough args");
						return true;
					}
				}
				else if(args[0].equalsIgnoreCase("save")){
					GuardianAngel.savePlayers();
					GuardianAngel.saveSettings();
					return true;
				}else if(args[0].equalsIgnoreCase("load")){
					GuardianAngel.loadPlayers();
					GuardianAngel.loadSettings();
					return true;
				}
			}
		}
		
		// Reached for an unknown subcommand or another label, for example "/ga foo", which then
		// shows the usage text.
		return false;
	}

}
