/*
 * Kills any player whose position drops below the configured DeathHeight and then, if a spawn was
 * saved by setspawn, teleports them to it three blocks up. The handler runs on every move event
 * and reads DeathHeight from the config object passed in at construction, the same one setheight
 * writes to, while the spawn keys are read through Main.getInstance().
 */
package de.Ralnotro.listener;

import de.Ralnotro.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMove implements Listener {
	
	FileConfiguration cfg;
	
	public PlayerMove(FileConfiguration config) {
		 cfg = config;
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if(cfg.contains("DeathHeight")) {
		int height = cfg.getInt("DeathHeight");
		// The comparison is strict: with DeathHeight 40 a player at Y 39.9 dies, one at exactly
		// 40.0 does not.
		if(p.getLocation().getY() < height) {
			p.setHealth(0);
			Kill.Respawn(p, 1);
			// Without a /setspawn there is no spawn to go back to, and the host's respawn location
			// is used.
			if(!Main.getInstance().getConfig().contains("Spawn.WORLD")) {
				return;
			}
			// Teleport the player back to the configured spawn, slightly above it
			Location loc = p.getLocation();
			double x = Main.getInstance().getConfig().getDouble("Spawn.X");
			double y = Main.getInstance().getConfig().getDouble("Spawn.Y");
			double z = Main.getInstance().getConfig().getDouble("Spawn.Z");
			double yaw = Main.getInstance().getConfig().getDouble("Spawn.YAW");
			double pitch = Main.getInstance().getConfig().getDouble("Spawn.PITCH");
			String worldname = Main.getInstance().getConfig().getString("Spawn.WORLD");
			World welt = Bukkit.getWorld(worldname);
			loc.setX(x);
			loc.setY(y + 3.0);
			loc.setZ(z);
			loc.setYaw((float) yaw);
			loc.setPitch((float) pitch);
			loc.setWorld(welt);
			p.teleport(loc);
			return;
		}
		else {
			return;
		}
	}
	else
		return;
		
	}
}
