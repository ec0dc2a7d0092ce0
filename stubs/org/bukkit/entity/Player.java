// A stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender{
	private String Name;
	private List<String> Permissions;
	private double Health = 20;
	
	public Player(String name, List<String> permissions){
		Name = name;
		Permissions = permissions;
	}
	
	public String getName(){
		return Name;
	}
	
	public double getHealth(){
		return Health;
	}
	
	public void setHealth(double health){
		Health = health;
	}
	
	/**
	 * Only names given at join count; Bukkit also grants default and operator permissions.
	 */
	public boolean hasPermission(String permission){
		return Permissions.contains(permission);
	}
	
	public void sendMessage(String message){
		System.out.println("["+Name+"] "+message);
	}
}
