/*
 * Gives a player a fresh private scoreboard whose sidebar is titled with their name and shows
 * their kill and death counts from Statistiken. The board is rebuilt on each call, so the
 * displayed numbers only change when this runs again.
 */
package de.Ralnotro.utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class Scoreboards {
	public static void setScoreboard(Player p) {
		
		// A new board per call keeps each player's sidebar separate from others and from the main
		// scoreboard.
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		
		// The "dummy" criterion means the server never changes these scores by itself; only the
		// setScore calls below do.
		final Objective ob = board.registerNewObjective("lobby", "dummy");
		ob.setDisplaySlot(DisplaySlot.SIDEBAR);
		ob.setDisplayName("§6§l" + p.getName());
		
		// Sidebar entries are keyed by their text, so each blank line uses a different colour
		// code; identical text would merge into one line.
		Score blankTop = ob.getScore(ChatColor.AQUA.toString());
		Score killsLabel = ob.getScore("§8» §f§lKills:");
		// The count is part of the entry's text, and its score only fixes its position.
		Score kills = ob.getScore(" §e" + Statistiken.getKill(p.getUniqueId()));
		Score blankMiddle = ob.getScore(ChatColor.GOLD.toString());
		Score deathsLabel = ob.getScore("§8» §f§lTode:");
		// trailing reset code keeps this entry distinct from the kills line when both values are equal
		Score deaths = ob.getScore(" §e" + Statistiken.getDeaths(p.getUniqueId()) + "§r");
		Score blankBottom = ob.getScore(ChatColor.BLUE.toString());

		// The sidebar sorts by score from high to low, so 7 down to 1 lays the lines out top to
		// bottom.
		blankTop.setScore(7);
		killsLabel.setScore(6);
		kills.setScore(5);
		blankMiddle.setScore(4);
		deathsLabel.setScore(3);
		deaths.setScore(2);
		blankBottom.setScore(1);
		
		p.setScoreboard(board);
	}
}
