/*
 * Moves the sending player to another online player named by the single argument, gated by
 * knockit.tp. Missing or extra arguments, unknown names and self-targeting each get their own
 * message, and every path returns true.
 */
package de.Ralnotro.commands;

import de.Ralnotro.main.Data;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Teleport implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(Data.prefix + Data.bePlayer);
			return true;
		}
		else {
			Player p = (Player) sender;
			if(p.hasPermission("knockit.tp")) {
				if(args.length == 0) {
					p.sendMessage(Data.prefix + "§7Du musst einen Spieler eingeben, um ihn zu §eteleportieren§7!");
					return true;
				}
				else {
					if(args.length == 1) {
						// getPlayerExact needs the full name, ignoring case, so a partial name
						// ends in the not-online message.
						Player target = Bukkit.getServer().getPlayerExact(args[0]);
						if(target != null) {
							if(target != p) {
								p.teleport(target);
								// The sound plays after the teleport, at the sender's new position
								// beside the target, with volume and pitch both 1.
								p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
								p.sendMessage(Data.prefix + "§7Du hast dich zu " + target.getDisplayName() + " §7teleportiert.");
								return true;
							}
							else {
								p.sendMessage(Data.prefix + "§cDu kannst dich nicht zu §cdir selber §7teleportieren.");
								return true;
							}
						}
						else {
							p.sendMessage(Data.prefix + Data.PlayerNotOnline);
							return true;
						}
					}
					else {
						p.sendMessage(Data.prefix + "§eVerwendung: §7/tp <Spieler>");
						return true;
					}
				}
			}
			else {
				p.sendMessage(Data.prefix + Data.NoPerm);
				return true;
			}
		}
	}

}
