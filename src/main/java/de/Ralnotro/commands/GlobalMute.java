/*
 * Toggles the shared Data.globalmute flag for players with knockit.globalmute and announces each
 * change to the whole server with the sender's display name.
 */
package de.Ralnotro.commands;

import de.Ralnotro.main.Data;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GlobalMute implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(Data.prefix + Data.bePlayer);
			return true;
		}
		else {
			Player p = (Player) sender;
			if(p.hasPermission("knockit.globalmute")) {
				// Only the bare command toggles; any argument gets the unknown-command text, and
				// every branch returns true so Bukkit adds no usage line.
				if(args.length == 0) {
					// Each call flips the flag, so two runs in a row restore the starting state.
					if(Data.globalmute == true) {
						Data.globalmute = false;
						Bukkit.broadcastMessage(Data.prefix + "§7Der Globalmute wurde von §6" + p.getDisplayName() + " §cdeaktiviert");
						return true;
					}
					else {
						Data.globalmute = true;
						Bukkit.broadcastMessage(Data.prefix + "§7Der Globalmute wurde von §6" + p.getDisplayName() + " §aaktiviert");
						return true;
					}
				}
				else {
					p.sendMessage(Data.prefix + Data.UnknownCMD);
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
