/*
 * Holds plugin-wide static state: message texts using Minecraft § formatting codes, the global
 * mute flag, several shared player lists and a YAML file loaded once when the class is first used.
 */
package de.Ralnotro.main;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Data {
	public static ArrayList<Player> edit = new ArrayList<Player>();
	public static boolean globalmute = false;
	public static String prefix          = "§8▏§9 KnockIT §8» ";
	public static String NoPerm         = "§cDu hast nicht genügend Rechte !";
	public static String MustPremium	= "§cDu benötigst die Permission §6knockit.kits §c, um Upgrades nutzen zu können";
	public static String bePlayer       = "§cDu musst ein §7Spieler §csein, um diese Funktion nutzen zu können";
	public static String UnknownCMD     = "§cDieser Befehl existiert";
	public static String PlayerNotOnline = "§7Dieser Spieler befindet sich nicht auf den Server";
	/**
	 * Built from prefix during class initialisation, which works because prefix is declared above
	 * it; a later change to prefix does not reach this string.
	 */
	public static String noCoins   = Data.prefix + "§cDu hast zu wenig Coins";
	
	public static ArrayList<Player> Höhe = new ArrayList<Player>();
	public static File file = new File("plugins/KnockIT", "PlayerKits.yml");
	/**
	 * Loaded when Data is first touched, from a path relative to the server's working directory; a
	 * missing file gives an empty configuration.
	 */
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public static ArrayList<Player> Upgrade1 = new ArrayList<Player>();
	public static ArrayList<Player> Upgrade2 = new ArrayList<Player>();
	public static ArrayList<Player> Upgrade3 = new ArrayList<Player>();
	public static ArrayList<Player> Upgrade4 = new ArrayList<Player>();
}
