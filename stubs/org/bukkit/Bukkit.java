// A stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit{
	public static Player getPlayer(String name){
		// Only an exact name, ignoring case; Bukkit also matches a name prefix.
		return Server.Instance.Players.get(name.toLowerCase());
	}
	
	public static void broadcastMessage(String message){
		for(Player p : Server.Instance.Players.values()) p.sendMessage(message);
		Server.Instance.sendMessage(message);
	}
}
