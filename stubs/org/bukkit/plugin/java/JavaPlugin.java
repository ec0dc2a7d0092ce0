// A stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Server;
import org.bukkit.command.Command;

public class JavaPlugin{
	public void onEnable(){
	}
	
	public Server getServer(){
		return Server.Instance;
	}
	
	/**
	 * Gives a plain Command, where Bukkit gives a PluginCommand.
	 */
	public Command getCommand(String name){
		return getServer().Commands.get(name);
	}
	
	public File getDataFolder(){
		return new File("plugins", getServer().Name);
	}
}
