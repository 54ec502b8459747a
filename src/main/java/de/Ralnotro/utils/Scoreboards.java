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
		
		// A fresh board on every call, so each player sees only their own name and numbers.
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		
		final Objective ob = board.registerNewObjective("lobby", "dummy");
		ob.setDisplaySlot(DisplaySlot.SIDEBAR);
		ob.setDisplayName("§6§l" + p.getName());
		
		// Colour-only entries render as blank lines. Each uses a different colour because entries
		// are keyed by their text, and identical texts would merge into one line.
		Score s1 = ob.getScore(ChatColor.AQUA.toString());
		Score s10 = ob.getScore("§8» §f§lKills:");
		Score s9 = ob.getScore(" §e" + Statistiken.getKill(p.getUniqueId()));
		Score s8 = ob.getScore(ChatColor.GOLD.toString());
		Score s7 = ob.getScore("§8» §f§lTode:");
		// trailing reset code keeps this entry distinct from the kills line when both values are equal
		Score s6 = ob.getScore(" §e" + Statistiken.getDeaths(p.getUniqueId()) + "§r");
		Score s2 = ob.getScore(ChatColor.BLUE.toString());

		// A higher score sits higher, so 7 down to 1 gives: blank, kills label, kills, blank,
		// deaths label, deaths, blank.
		s1.setScore(7);
		s10.setScore(6);
		s9.setScore(5);
		s8.setScore(4);
		s7.setScore(3);
		s6.setScore(2);
		s2.setScore(1);
		
		p.setScoreboard(board);
	}
}
