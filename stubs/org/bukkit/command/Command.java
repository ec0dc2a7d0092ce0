// A stand-in for the Bukkit API.
package org.bukkit.command;

public class Command{
	public String Usage;
	public CommandExecutor Executor;
	
	public void setExecutor(CommandExecutor executor){
		Executor = executor;
	}
}
