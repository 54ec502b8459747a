/*
 * Sets join and quit messages from config text and gives the starting items on join. It also
 * cancels every chat line while the shared static Data.globalmute flag is set, telling the writer
 * why.
 */
package de.Ralnotro.listener;

import de.Ralnotro.main.Data;
import de.Ralnotro.utils.PlayerItems;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Events implements Listener {

	/**
	 * The same config object the constructor received, read again on each event, so values set on
	 * it later are used.
	 */
	FileConfiguration cfg;

	public Events(FileConfiguration config) {
		cfg = config;
	}

	/**
	 * Turns the config text at pfad into the game's colours, with %player% as the player's name.
	 */
	private String message(String pfad, Player p) {
		return ChatColor.translateAlternateColorCodes('&', cfg.getString(pfad)).replace("%player%", p.getName());
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		e.setJoinMessage(message("Messages.Join.Nachricht.0", e.getPlayer()));
		PlayerItems.getNormalJoinItems(e.getPlayer());
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		e.setQuitMessage(message("Messages.Quit.Nachricht", e.getPlayer()));
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		// Chat events may arrive off the main thread; the flag read here is the one the globalmute
		// command toggles.
		if(Data.globalmute == true) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(Data.prefix + "§cDer Chat ist momentan §7stummgeschaltet§c.");
		}
	}
}
