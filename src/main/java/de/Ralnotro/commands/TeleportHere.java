/*
 * Pulls the player named by the single argument to the sender, gated by knockit.tphere; a target
 * holding knockit.tphere.bypass cannot be moved. On success both players hear the teleport sound
 * and get a message, and every path returns true.
 */
package de.Ralnotro.commands;

import de.Ralnotro.main.Data;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TeleportHere implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(Data.prefix + Data.bePlayer);
			return true;
		}
		else {
			Player p = (Player) sender;
			if(p.hasPermission("knockit.tphere")) {
				if(args.length == 0) {
					p.sendMessage(Data.prefix + "§cDu musst einen Spieler eingeben, um ihn zu dir §eteleportieren §7zu können!");
					return true;
				}
				else {
					if(args.length == 1) {
						Player target = Bukkit.getServer().getPlayerExact(args[0]);
						if(target != null) {
							// The bypass check runs before the self check, so a sender who holds
							// the bypass permission and names themselves gets the team-member
							// message, not the self-teleport one.
							if(!(target.hasPermission("knockit.tphere.bypass"))) {
								if(target != p) {
									// The target moves to the sender, the opposite direction from
									// the tp command.
									target.teleport(p);
									p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
									// Each sound plays at its own listener's location; after the
									// teleport both players stand at the same spot.
									target.playSound(target.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
									p.sendMessage(Data.prefix + "§7Du hast " + target.getDisplayName() + " §7zu dir teleportiert.");
									target.sendMessage(Data.prefix + "§7Du wurdest zu " + p.getDisplayName() + " §7teleportiert.");
									return true;
								}
								else {
									p.sendMessage(Data.prefix + "§7Du kannst dich nicht §czu dir §7teleportieren.");
									return true;
								}
							}
							else {
								p.sendMessage(Data.prefix + "§7Du darfst keine §eTeam-Mitglieder §7teleportieren.");
								return true;
							}
						}
						else {
							p.sendMessage(Data.prefix + Data.PlayerNotOnline);
							return true;
						}
					}
					else {
						p.sendMessage(Data.prefix + "§eVerwendung: §7/Tphere <Spieler>");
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
