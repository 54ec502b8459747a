/*
 * Builds the shared fake server once in a static initializer, run the first time any test touches
 * TestHost. The server, scheduler, world and plug-in mocks reach every test through static
 * imports. player registers a mocked player under its name so commands can look it up. run feeds a
 * command line through the plugin's own command objects.
 */
package de.Ralnotro;

import static org.mockito.Mockito.*;

import de.Ralnotro.main.Main;

import java.io.File;
import java.lang.reflect.Method;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.PluginCommandYamlParser;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemFactory;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.objenesis.ObjenesisStd;

/**
 * One mocked server for the whole test run (Bukkit takes one per JVM), with the host's own plug-in
 * manager, item factory and plugin.yml parser. Main is loaded and enabled the way the host does it.
 */
public final class TestHost {
	public static final Server server = mock(Server.class);
	public static final BukkitScheduler scheduler = mock(BukkitScheduler.class);
	public static final World world = mock(World.class);
	/**
	 * Objenesis creates Main without running its constructor; the reflective init call below fills
	 * in its plugin fields instead.
	 */
	public static final Main main = new ObjenesisStd().newInstance(Main.class);

	static {
		when(server.getLogger()).thenReturn(Logger.getLogger("TestHost"));
		// A real item factory lets built items carry meta, so display names and enchantments can
		// be checked.
		when(server.getItemFactory()).thenReturn(CraftItemFactory.instance());
		when(server.getScoreboardManager()).thenReturn(mock(ScoreboardManager.class, RETURNS_DEEP_STUBS));
		when(server.getScheduler()).thenReturn(scheduler);
		// A real plug-in manager, so registered listeners actually run when tests call callEvent.
		when(server.getPluginManager()).thenReturn(new SimplePluginManager(server, new SimpleCommandMap(server)));
		when(world.getName()).thenReturn("world");
		when(server.getWorld("world")).thenReturn(world);
		Bukkit.setServer(server);
		try {
			PluginDescriptionFile description = new PluginDescriptionFile(Main.class.getResourceAsStream("/plugin.yml"));
			Method init = JavaPlugin.class.getDeclaredMethod("init", PluginLoader.class, Server.class,
					PluginDescriptionFile.class, File.class, File.class, ClassLoader.class);
			init.setAccessible(true);
			// The data folder becomes plugins/<plugin name>, which PluginTest compares with
			// Data.file's parent.
			init.invoke(main, new JavaPluginLoader(server), server, description, new File("plugins", description.getName()),
					new File("plugins/KnockIT.jar"), TestHost.class.getClassLoader());
			// Each plugin.yml command is returned by getPluginCommand, which main.getCommand asks
			// when Main sets executors.
			for (Command command : PluginCommandYamlParser.parse(main)) {
				when(server.getPluginCommand(command.getName())).thenReturn((PluginCommand) command);
			}
			// Enabling must come after the command stubs, since onEnable looks up the commands to
			// bind their executors.
			Method setEnabled = JavaPlugin.class.getDeclaredMethod("setEnabled", boolean.class);
			setEnabled.setAccessible(true);
			setEnabled.invoke(main, true);
		} catch (Exception e) {
			// Any setup failure becomes an initializer error, so every test using TestHost fails.
			throw new IllegalStateException(e);
		}
	}

	/** An online player with every permission, standing at the given height. */
	public static Player player(String name, double y) {
		// Each call makes a fresh mock, and a later player with the same name replaces the earlier
		// one in the server lookups.
		Player p = mock(Player.class);
		when(p.getName()).thenReturn(name);
		when(p.getDisplayName()).thenReturn(name);
		// A random UUID keeps statistics apart between players across tests.
		when(p.getUniqueId()).thenReturn(UUID.randomUUID());
		when(p.getInventory()).thenReturn(mock(PlayerInventory.class));
		when(p.spigot()).thenReturn(mock(Player.Spigot.class));
		// Fixed position x 10.5, z -3.25, yaw 90, pitch 10; PluginTest reads these back and reel
		// relies on the x and z.
		when(p.getLocation()).thenReturn(new Location(world, 10.5, y, -3.25, 90f, 10f));
		// Tests take a permission away by stubbing that one node to false afterwards.
		when(p.hasPermission(anyString())).thenReturn(true);
		when(server.getPlayerExact(name)).thenReturn(p);
		when(server.getPlayer(name)).thenReturn(p);
		return p;
	}

	/** Runs a command line as the host does when the sender types it. */
	public static void run(CommandSender sender, String line) {
		// Splits on single spaces: "gm 3 Other" gives label gm and args ["3", "Other"].
		String[] words = line.split(" ");
		// Going through PluginCommand.execute keeps the host's own command handling in the path
		// before the executor.
		main.getCommand(words[0]).execute(sender, words[0], java.util.Arrays.copyOfRange(words, 1, words.length));
	}
}
