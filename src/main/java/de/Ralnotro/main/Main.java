/*
 * Plugin entry point: on enable it publishes itself as the static instance, writes default join
 * and quit messages to config.yml, registers the listeners and binds five commands to their
 * executors, then announces itself. setspawn and setheight get no executor here, so Bukkit routes
 * them to this class's onCommand, which stores the sender's position in the same config that
 * PlayerMove reads.
 */
package de.Ralnotro.main;

import de.Ralnotro.commands.Fly;
import de.Ralnotro.commands.Gamemode;
import de.Ralnotro.commands.GlobalMute;
import de.Ralnotro.commands.Teleport;
import de.Ralnotro.commands.TeleportHere;
import de.Ralnotro.listener.Enterhaken;
import de.Ralnotro.listener.Events;
import de.Ralnotro.listener.Kill;
import de.Ralnotro.listener.PlayerMove;
import de.Ralnotro.listener.RespawnItems;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener  {
	private static Main instance;
	
	
	public static Main getInstance() {
		return instance;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onEnable() {
		// Set before anything else so any code calling getInstance during or after enabling gets
		// this plugin.
		instance = this;
		config();
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(this, this);
		pm.registerEvents(new Events(getConfig()), this);
		pm.registerEvents(new RespawnItems(), this);
		pm.registerEvents(new Kill(), this);
		pm.registerEvents(new PlayerMove(getConfig()), this);
		pm.registerEvents(new Enterhaken(), this);
		this.getCommand("globalmute").setExecutor(new GlobalMute());
		this.getCommand("gm").setExecutor(new Gamemode());
		this.getCommand("fly").setExecutor(new Fly());
		this.getCommand("tp").setExecutor(new Teleport());
		this.getCommand("tphere").setExecutor(new TeleportHere());
	
	

		
		
		Bukkit.broadcastMessage(Data.prefix + "wurde §aaktiviert");
		
	}
	
	@Override
	public void onDisable() {
		Bukkit.broadcastMessage(Data.prefix + "wurde §cdeaktiviert");
	}
	
	public void config() {
		getConfig().addDefault("Messages.Join.Nachricht.0", "&7[&a+&7] &6%player%");
		getConfig().addDefault("Messages.Quit.Nachricht", "&7[&c-&7] &6%player%");
		// copyDefaults turns the defaults into real entries, so saveConfig writes them to
		// config.yml without overwriting values already there.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(Data.prefix + Data.bePlayer);
			return true;
		}
		final Player p = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("setspawn")) {
			// Without knockit.admin the command does nothing and sends no message, yet still
			// returns true.
			if (p.hasPermission("knockit.admin")) {
				
				getConfig().set("Spawn.WORLD", p.getLocation().getWorld().getName());
				getConfig().set("Spawn.X", p.getLocation().getX());
				getConfig().set("Spawn.Y", p.getLocation().getY());
				getConfig().set("Spawn.Z", p.getLocation().getZ());
				getConfig().set("Spawn.YAW", p.getLocation().getYaw());
				getConfig().set("Spawn.PITCH", p.getLocation().getPitch());
				saveConfig();
				p.sendMessage(Data.prefix + "§7Du hast den §eSpawn-punkt §7gesetzt.");
			}
		}
		else if (cmd.getName().equalsIgnoreCase("setheight")) {
			if (p.hasPermission("knockit.admin")) {
				// getBlockY rounds down, so standing at Y 70.8 stores 70, and players then die
				// below 70.
				int height = p.getLocation().getBlockY();
				getConfig().set("DeathHeight", height);
				saveConfig();
				p.sendMessage(Data.prefix + "§7Die Todeshöhe liegt nun bei §c" + height);
			}
		}
		return true;
	}

}
