/*
 * Checks that enabling Main through TestHost registers exactly the five listeners and binds each
 * plugin.yml command to its executor, with Main handling setspawn and setheight. Also checks that
 * those two commands save the sender's location to config.yml only when knockit.admin is granted.
 */
package de.Ralnotro;

import static de.Ralnotro.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import de.Ralnotro.commands.*;
import de.Ralnotro.listener.*;
import de.Ralnotro.main.Data;
import de.Ralnotro.main.Main;

import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.junit.jupiter.api.Test;

class PluginTest {

	@Test
	void enableRegistersListenersAndCommandsFromPluginYml() {
		assertEquals(Main.class.getName(), main.getDescription().getMain());
		// Data.file must lie directly in the plugin's data folder.
		assertEquals(Data.file.getParentFile(), main.getDataFolder());
		Set<Class<?>> listeners = HandlerList.getRegisteredListeners(main).stream()
				.map(l -> l.getListener().getClass()).collect(Collectors.toSet());
		// Compared as a set of classes, so registration order does not matter.
		assertEquals(Set.of(Events.class, RespawnItems.class, Kill.class, PlayerMove.class, Enterhaken.class), listeners);
		assertInstanceOf(GlobalMute.class, main.getCommand("globalmute").getExecutor());
		assertInstanceOf(Gamemode.class, main.getCommand("gm").getExecutor());
		assertInstanceOf(Fly.class, main.getCommand("fly").getExecutor());
		assertInstanceOf(Teleport.class, main.getCommand("tp").getExecutor());
		assertInstanceOf(TeleportHere.class, main.getCommand("tphere").getExecutor());
		assertSame(main, main.getCommand("setspawn").getExecutor());
		assertSame(main, main.getCommand("setheight").getExecutor());
	}

	@Test
	void setspawnAndSetheightSaveTheAdminsLocation() {
		Player admin = player("Admin", 64.7);
		run(admin, "setspawn");
		run(admin, "setheight");
		// Reads config.yml back from disk, so both commands must have saved the file, not only
		// changed the loaded config.
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(new java.io.File(main.getDataFolder(), "config.yml"));
		assertEquals("world", saved.getString("Spawn.WORLD"));
		assertEquals(10.5, saved.getDouble("Spawn.X"));
		// Y is kept as 64.7 for the spawn, while setheight is expected to store the same position
		// as height 64.
		assertEquals(64.7, saved.getDouble("Spawn.Y"));
		assertEquals(-3.25, saved.getDouble("Spawn.Z"));
		assertEquals(90.0, saved.getDouble("Spawn.YAW"));
		assertEquals(10.0, saved.getDouble("Spawn.PITCH"));
		assertEquals(64, saved.getInt("DeathHeight"));

		Player user = player("User", 80.2);
		when(user.hasPermission("knockit.admin")).thenReturn(false);
		run(user, "setspawn");
		run(user, "setheight");
		// User stands at 80.2, so unchanged values show that both refused commands wrote nothing.
		assertEquals(64.7, main.getConfig().getDouble("Spawn.Y"));
		assertEquals(64, main.getConfig().getInt("DeathHeight"));
	}
}
