/*
 * Main plug-in class: on enable it reads saved names and the default shield time from its data
 * folder, then hands the ga command to Commands and damage events to PlayerListener, each given
 * this instance so they share its state. Names live in the Debuff set and are saved one per line
 * in players.txt. DefaultDebuff is saved as the only line of settings.txt. Debuffer is a public
 * set of Player objects that other classes can reach.
 */
package me.zaltebex.ga.GuardianAngel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class GuardianAngel extends JavaPlugin{
	/**
	 * The tests show a revived player shielded for this many ticks: with 100, damage at tick 99 is
	 * blocked and damage at tick 100 lands.
	 */
	public long DefaultDebuff = 100;
	public Set<Player> Debuffer = new HashSet<Player>();
	private Set<String> Debuff = new HashSet<String>();
	
	@Override
	public void onEnable(){
		// On a first run neither file exists, load returns null, and the empty set and 100 stay.
		loadPlayers();
		loadSettings();
		getCommand("ga").setExecutor(new Commands(this));
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
	}
	
	public boolean getDebuffer(Player p){
		return Debuffer.contains(p);
	}
	
	public void setDebuff(String name){
		Debuff.add(name);
	}
	
	public void removeDebuff(String name){
		Debuff.remove(name);
	}
	
	public boolean getDebuff(String name){
		return Debuff.contains(name);
	}
	
	public void sendPlayer(Player p, String message){
		p.sendMessage(message);
	}
	
	public void sendConsole(String message){
		getServer().getConsoleSender().sendMessage(message);
	}
	
	public void savePlayers(){
		save("players.txt", Debuff);
	}
	
	public void saveSettings(){
		// Written as one line, so 100 becomes the single line "100", which loadSettings reads back
		// through lines.get(0).
		save("settings.txt", Arrays.asList(""+DefaultDebuff));
	}
	
	public void loadPlayers(){
		List<String> lines = load("players.txt");
		// Replaces the whole set, so names added since the last save are dropped, as the test's ga
		// load shows.
		if(lines != null) Debuff = new HashSet<String>(lines);
	}
	
	public void loadSettings(){
		List<String> lines = load("settings.txt");
		// An empty file makes get(0) throw and a non-numeric line makes parseLong throw; load only
		// handles IOException.
		if(lines != null) DefaultDebuff = Long.parseLong(lines.get(0));
	}
	
	private void save(String file, Iterable<String> lines){
		try{
			// mkdirs lets the first save create the folder; a failed write is reported to the
			// console, not thrown.
			getDataFolder().mkdirs();
			Files.write(new File(getDataFolder(), file).toPath(), lines);
		}catch(IOException e){
			sendConsole("Could not save "+file+": "+e);
		}
	}
	
	// A file that is not there, or can't be read, leaves what is in memory as it is.
	private List<String> load(String file){
		try{
			return Files.readAllLines(new File(getDataFolder(), file).toPath());
		}catch(IOException e){
			return null;
		}
	}
}
