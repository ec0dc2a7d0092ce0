// A stand-in for the Bukkit API: the server, also its plugin manager, scheduler and console sender.
// Its main is a console that runs the plug-in that plugin.yml names.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements CommandSender{
	public static Server Instance;
	public final Map<String, Command> Commands = new HashMap<>();
	public String Name;
	final Map<String, Player> Players = new HashMap<>();
	private final List<Object[]> Handlers = new ArrayList<>();
	private final List<Object[]> Tasks = new ArrayList<>();
	private long Ticks;
	
	public Server getPluginManager(){
		return this;
	}
	
	public Server getScheduler(){
		return this;
	}
	
	public Server getConsoleSender(){
		return this;
	}
	
	public boolean hasPermission(String permission){
		return true;
	}
	
	public void sendMessage(String message){
		System.out.println(message);
	}
	
	/**
	 * Handlers run in reflection order and priority is ignored, whereas Bukkit runs them in
	 * priority order.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin){
		for(Method m : listener.getClass().getMethods()){
			if(m.isAnnotationPresent(EventHandler.class)) Handlers.add(new Object[]{listener, m});
		}
	}
	
	/**
	 * Returns no task id, whereas Bukkit's scheduleSyncDelayedTask returns one.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay){
		Tasks.add(new Object[]{Ticks + delay, task});
	}
	
	private Player player(String name){
		return Objects.requireNonNull(Bukkit.getPlayer(name), name+" is not online");
	}
	
	private void command(CommandSender sender, String line){
		String[] w = line.split(" +");
		Command c = Commands.get(w[0]);
		if(c == null) sender.sendMessage("Unknown command");
		else if(!c.Executor.onCommand(sender, c, w[0], Arrays.copyOfRange(w, 1, w.length))) sender.sendMessage(c.Usage);
	}
	
	private void line(String line) throws Exception{
		String[] w = line.split(" +", 3);
		if(w[0].equals("join")){
			w = line.split(" +");
			Players.put(w[1].toLowerCase(), new Player(w[1], Arrays.asList(w).subList(2, w.length)));
		}else if(w[0].equals("as")){
			command(player(w[1]), w[2]);
		}else if(w[0].equals("damage")){
			Player p = player(w[1]);
			EntityDamageEvent e = new EntityDamageEvent(p, Double.parseDouble(w[2]));
			for(Object[] h : Handlers){
				Method m = (Method)h[1];
				if(!e.isCancelled() || !m.getAnnotation(EventHandler.class).ignoreCancelled()) m.invoke(h[0], e);
			}
			if(!e.isCancelled()) p.setHealth(Math.max(0, p.getHealth() - e.getDamage()));
			System.out.println(p.getName()+" health "+p.getHealth());
		}else if(w[0].equals("tick")){
			Ticks += Long.parseLong(w[1]);
			for(Object[] t : new ArrayList<>(Tasks)){
				if((Long)t[0] <= Ticks && Tasks.remove(t)) ((Runnable)t[1]).run();
			}
		}else{
			command(this, line);
		}
	}
	
	public static void main(String[] args) throws Exception{
		Server s = Instance = new Server();
		BufferedReader r = new BufferedReader(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
		String section = "", main = null;
		Command c = null;
		for(String l; (l = r.readLine()) != null;){
			String k = l.trim().split(":")[0], v = l.substring(l.indexOf(':') + 1).trim();
			if(l.matches("\\S.*")) section = k;
			if(l.startsWith("name:")) s.Name = v;
			else if(l.startsWith("main:")) main = v;
			else if(section.equals("commands") && l.matches("  \\S.*")) s.Commands.put(k, c = new Command());
			else if(k.equals("usage")) c.Usage = v;
		}
		((JavaPlugin)Class.forName(main).newInstance()).onEnable();
		r = new BufferedReader(new InputStreamReader(System.in));
		for(String l; (l = r.readLine()) != null;){
			try{
				s.line(l.trim());
			}catch(Exception e){
				System.out.println(e.getCause() == null ? e : e.getCause());
			}
		}
	}
}
