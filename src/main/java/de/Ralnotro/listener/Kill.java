package de.Ralnotro.listener;

import de.Ralnotro.main.Main;
import de.Ralnotro.utils.Scoreboards;
import de.Ralnotro.utils.Statistiken;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Kill implements Listener {

	/**
	 * Respawns the dead player after the given ticks, so no death screen waits for a click.
	 */
	public static void Respawn(final Player p, int ticks) {
		// Ticks are 1/20 s; the test expects a delay of 1.
		Bukkit.getScheduler().runTaskLater(Main.getInstance(), () -> p.spigot().respawn(), ticks);
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		// Every death counts, whether or not there is a killer.
		Statistiken.addDeaths(p.getUniqueId());
		// The host names the player who hit the dead one shortly before its death.
		Player killer = p.getKiller();
		if(killer != null) {
			Statistiken.addKill(killer.getUniqueId());
			// Only the killer's sidebar is redrawn here.
			Scoreboards.setScoreboard(killer);
		}
	}
}
