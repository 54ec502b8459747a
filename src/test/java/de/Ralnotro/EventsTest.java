/*
 * Fires join, quit and chat events through the host's plug-in manager so the registered listeners
 * run as on a server. Checks the configured messages, join items and scoreboard. Also checks that
 * the globalmute command toggles the shared flag that cancels chat.
 */
package de.Ralnotro;

import static de.Ralnotro.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import de.Ralnotro.main.Data;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.junit.jupiter.api.Test;

class EventsTest {

	@Test
	void joinAndQuitMessagesComeFromTheConfig() {
		Player bob = player("Bob", 64);
		// The empty join message only exists to be overwritten by the listener.
		PlayerJoinEvent join = new PlayerJoinEvent(bob, "");
		Bukkit.getPluginManager().callEvent(join);
		// The config text with %player% replaced by Bob and colour codes translated.
		assertEquals("§7[§a+§7] §6Bob", join.getJoinMessage());
		GameTest.assertJoinItems(bob);
		verify(bob).setScoreboard(any());
		PlayerQuitEvent quit = new PlayerQuitEvent(bob, "");
		Bukkit.getPluginManager().callEvent(quit);
		assertEquals("§7[§c-§7] §6Bob", quit.getQuitMessage());
	}

	static boolean chatPasses(Player p) {
		// false builds a synchronous chat event, so it can be fired straight from the test thread.
		AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(false, p, "hallo", new HashSet<>());
		Bukkit.getPluginManager().callEvent(chat);
		return !chat.isCancelled();
	}

	@Test
	void globalmuteHoldsChatBackUntilItIsCalledAgain() {
		Player admin = player("Admin", 64);
		Player bob = player("Bob", 64);
		// Data.globalmute is static and outlives each test, so it is reset to a known state first.
		Data.globalmute = false;
		run(admin, "globalmute");
		assertTrue(Data.globalmute);
		verify(server).broadcastMessage(Data.prefix + "§7Der Globalmute wurde von §6Admin §aaktiviert");
		assertFalse(chatPasses(bob));
		verify(bob).sendMessage(Data.prefix + "§cDer Chat ist momentan §7stummgeschaltet§c.");

		// An extra word is expected to be refused with UnknownCMD and to leave the flag as it was.
		run(admin, "globalmute an");
		verify(admin).sendMessage(Data.prefix + Data.UnknownCMD);
		assertTrue(Data.globalmute);
		run(admin, "globalmute");
		assertFalse(Data.globalmute);
		verify(server).broadcastMessage(Data.prefix + "§7Der Globalmute wurde von §6Admin §cdeaktiviert");
		assertTrue(chatPasses(bob));
	}
}
