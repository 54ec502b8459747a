/*
 * Handles /gm: a player holding knockit.gm sets a game mode from a number 0 to 3 on themselves, or
 * on another online player named as a second word. The sender gets a reply on every path. Each
 * path returns true, so the host never adds its own usage text.
 */
package de.Ralnotro.commands;

import de.Ralnotro.main.Data;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Gamemode implements CommandExecutor {

	/**
	 * GameMode.getByValue is deprecated in the host API; the annotation only silences that
	 * warning.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// The console and other non-player senders only get the bePlayer reply.
		if(!(sender instanceof Player)) {
			sender.sendMessage(Data.prefix + Data.bePlayer);
			return true;
		}
		else {
			Player p = (Player) sender;
			if(p.hasPermission("knockit.gm")) {
				// 0 survival, 1 creative, 2 adventure, 3 spectator. Anything else gives the usage line.
				GameMode mode = args.length > 0 && args[0].matches("[0-3]") ? GameMode.getByValue(Integer.parseInt(args[0])) : null;
				// A third word, as in "gm 1 Admin mehr", falls to the usage line even when the
				// mode is valid.
				if(mode != null && args.length <= 2) {
					if(args.length == 1) {
						p.setGameMode(mode);
						p.sendMessage(Data.prefix + "§7Du bist nun im Spielmodus §e" + mode.name());
						return true;
					}
					else {
						Player target = Bukkit.getServer().getPlayerExact(args[1]);
						if(target != null) {
							target.setGameMode(mode);
							p.sendMessage(Data.prefix + "§6" + target.getDisplayName() + "§7 ist nun im Spielmodus §e" + mode.name());
							return true;
						}
						else {
							p.sendMessage(Data.prefix + Data.PlayerNotOnline);
							return true;
						}
					}
				}
				else {
					p.sendMessage(Data.prefix + "§eVerwendung: §7/gm <0|1|2|3> [Spieler]");
					return true;
				}
			}
			else {
				p.sendMessage(Data.prefix + Data.NoPerm);
				return true;
			}
		}
	}
}
