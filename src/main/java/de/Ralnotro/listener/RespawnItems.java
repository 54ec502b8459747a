package de.Ralnotro.listener;

import de.Ralnotro.main.Main;
import de.Ralnotro.utils.PlayerItems;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnItems implements Listener {

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		// The player comes back at the spawn that /setspawn wrote, 3 blocks up, like PlayerMove's
		// teleport. Without one the host's own respawn location stays.
		FileConfiguration cfg = Main.getInstance().getConfig();
		// Only the world key is checked, and a missing X, Y, Z, yaw or pitch reads as 0.
		if(cfg.contains("Spawn.WORLD")) {
			// Example: Spawn.Y 70 puts the player at 73.
			e.setRespawnLocation(new Location(Bukkit.getWorld(cfg.getString("Spawn.WORLD")), cfg.getDouble("Spawn.X"),
					cfg.getDouble("Spawn.Y") + 3.0, cfg.getDouble("Spawn.Z"), (float) cfg.getDouble("Spawn.YAW"),
					(float) cfg.getDouble("Spawn.PITCH")));
		}
		// Runs with or without a saved spawn.
		PlayerItems.getNormalJoinItems(e.getPlayer());
	}
}
