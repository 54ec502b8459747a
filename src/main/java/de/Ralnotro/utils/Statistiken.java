/*
 * Stores each player's kills and deaths in plugins/KnockIT/stats.yml under the keys "<uuid>.kills"
 * and "<uuid>.tode". All methods share one static in-memory configuration loaded when the class
 * initialises, and every change rewrites the whole file. Getters and mutators first create a
 * missing key with value 0. A failed save is reported on the console with Data.prefix, while the
 * in-memory value stays changed.
 */
package de.Ralnotro.utils;

import de.Ralnotro.main.Data;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Statistiken {
	
	/**
	 * A missing file at load time yields an empty configuration, so every player then starts at 0.
	 */
	public static File Datei = new File("plugins/KnockIT", "stats.yml");
	public static FileConfiguration config = YamlConfiguration.loadConfiguration(Datei);
	
	/**
	 * The result of mkdirs is ignored, so a folder that cannot be created is not reported here.
	 */
	public static void Ordner() {
		File Ordner = new File("plugins/KnockIT");
		if (!Ordner.isDirectory()) {
			Ordner.mkdirs();
		}
	}

	/**
	 * Overwrites any existing value at pfad with the string and saves at once. An IOException only
	 * prints a stack trace.
	 */
	public static void Defaults(String pfad, String msg) {
		config.set(pfad, msg);
		try {
			config.save(Datei);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * On a player's first kill the file is written twice, once for the 0 default and once for the
	 * new value: an absent key becomes 0, then 1 is saved.
	 */
	public static void addKill(UUID uuid) {

		if(config.get(uuid + ".kills") == null) {
			config.set(uuid + ".kills", 0);
			try {
				config.save(Datei);
			}catch (Exception e) {
				Bukkit.getConsoleSender().sendMessage(Data.prefix + "§cDie Stats eines Spielers konnten nicht überschrieben werden");
			}
		}
		int Kills = config.getInt(uuid + ".kills");
		//ADD KILLS
		Kills++;
		config.set(uuid + ".kills", Kills);
		try {
			config.save(Datei);
		}catch (Exception e) {
			Bukkit.getConsoleSender().sendMessage(Data.prefix + "§cDie Stats eines Spielers konnten nicht überschrieben werden");
		}
	}

	/**
	 * Reading has a side effect: an unknown player gets a saved kills entry of 0.
	 */
	public static int getKill(UUID uuid) {
		
		if(config.get(uuid + ".kills") == null) {
			config.set(uuid + ".kills", 0);
			try {
				config.save(Datei);
			}catch (Exception e) {
				Bukkit.getConsoleSender().sendMessage(Data.prefix + "§cDie Stats eines Spielers konnten nicht überschrieben werden");
			}
		}
		return config.getInt(uuid + ".kills");
	}
	
	/**
	 * The value of anzahl is unboxed, so null throws a NullPointerException and a negative value
	 * lowers the count; for example, 5 plus 3 stores 8. The int sum wraps silently on overflow.
	 */
	public static void buyKills(UUID uuid, Integer anzahl) {
		
		if(config.get(uuid + ".kills") == null) {
			config.set(uuid + ".kills", 0);
			try {
				config.save(Datei);
			}catch (Exception e) {
				Bukkit.getConsoleSender().sendMessage(Data.prefix + "§cDie Stats eines Spielers konnten nicht überschrieben werden");
			}
		}
		int Erreicht = config.getInt(uuid + ".kills");
		int Total = Erreicht + anzahl;
		
		config.set(uuid + ".kills", Total);
		try {
			config.save(Datei);
		}catch (Exception e) {
			Bukkit.getConsoleSender().sendMessage(Data.prefix + "§cDie Stats eines Spielers konnten nicht überschrieben werden");
		}
	}
	
	
	/**
	 * Unlike addKill, the 0 default is not saved on its own, so only one write happens.
	 */
	public static void addDeaths(UUID uuid) {
		
		if(config.get(uuid + ".tode") == null) {
			config.set(uuid + ".tode", 0);
		}
		int Tode = config.getInt(uuid + ".tode");
		//ADD Tode
		Tode++;
		config.set(uuid + ".tode", Tode);
		try {
			config.save(Datei);
		}catch (Exception e) {
			Bukkit.getConsoleSender().sendMessage(Data.prefix + "§cDie Stats eines Spielers konnten nicht überschrieben werden");
		}
	}

	/**
	 * Like getKill, this saves a tode entry of 0 for an unknown player.
	 */
	public static int getDeaths(UUID uuid) {
		
		if(config.get(uuid + ".tode") == null) {
			config.set(uuid + ".tode", 0);
			try {
				config.save(Datei);
			}catch (Exception e) {
				Bukkit.getConsoleSender().sendMessage(Data.prefix + "§cDie Stats eines Spielers konnten nicht überschrieben werden");
			}
		}
		return config.getInt(uuid + ".tode");
	}
	
	/**
	 * Same arithmetic as buyKills, applied to the tode key.
	 */
	public static void buyDeaths(UUID uuid, Integer anzahl) {
		
		if(config.get(uuid + ".tode") == null) {
			config.set(uuid + ".tode", 0);
			try {
				config.save(Datei);
			}catch (Exception e) {
				Bukkit.getConsoleSender().sendMessage(Data.prefix + "§cDie Stats eines Spielers konnten nicht überschrieben werden");
			}
		}
		int Erreicht = config.getInt(uuid + ".tode");
		int Total = Erreicht + anzahl;
		
		config.set(uuid + ".tode", Total);
		try {
			config.save(Datei);
		}catch (Exception e) {
			Bukkit.getConsoleSender().sendMessage(Data.prefix + "§cDie Stats eines Spielers konnten nicht überschrieben werden");
		}
	}
}
