/*
 * Toggles flight for the sender or, given one name, for another online player, choosing the new
 * state from whether that player is flying now. setAllowFlight and setFlying are always changed
 * together so the result takes effect at once.
 */
package de.Ralnotro.commands;

import de.Ralnotro.main.Data;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Fly implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(Data.prefix + Data.bePlayer);
			return true;
		}
		Player p = (Player) sender;
		if(p.hasPermission("knockit.fly")) {
			// Zero or one argument is accepted; two or more fall through to the usage message.
			if(args.length == 0 || args.length == 1) {
				if(args.length == 0) {
					// The state is judged by isFlying rather than allowFlight, so a player who may
					// fly but stands on the ground is switched on again instead of off.
					if(p.isFlying()) {
						p.sendMessage(Data.prefix + "§7Du kannst nun §cnicht §7mehr fliegen");
						p.setAllowFlight(false);
						p.setFlying(false);
						return true;
					}
					else {
						p.sendMessage(Data.prefix + "§7Du kannst nun §afliegen");
						p.setAllowFlight(true);
						p.setFlying(true);
						return true;
					}
				}
				else {
					// getPlayer also matches a name prefix, unlike the exact lookup used by the
					// teleport commands, so a short argument can select a different online player.
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null) {
						if (target.isFlying()) {
							p.sendMessage(Data.prefix + "§6" + target.getDisplayName() + "§7 kann nun §cnicht §7mehr fliegen");
							target.setAllowFlight(false);
							target.setFlying(false);
							return true;
						} else {
							p.sendMessage(Data.prefix + "§6" + target.getDisplayName() + "§7 kann nun §afliegen");
							target.setAllowFlight(true);
							target.setFlying(true);
							return true;
						}
					}
					else {
						p.sendMessage(Data.prefix + Data.PlayerNotOnline);
						return false;
					}
				}
			}
			else {
				p.sendMessage(Data.prefix + "§eVerwendung: §7/fly <Spieler>");
				return false;
			}
		}
		else {
			p.sendMessage(Data.NoPerm);
			return false;
		}
	}

}
