/*
 * Tests the game listeners end to end on mocked players. A move below DeathHeight kills and
 * schedules a respawn; death events count deaths and kills in Statistiken and refresh the killer's
 * scoreboard. Respawn applies the configured spawn and join items, and the grappling rod pulls
 * toward a landed hook. All tests share TestHost's config and statistics, so each sets the keys it
 * relies on before firing events.
 */
package de.Ralnotro;

import static de.Ralnotro.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import de.Ralnotro.utils.Scoreboards;
import de.Ralnotro.utils.Statistiken;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Fish;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerFishEvent.State;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

class GameTest {

	/**
	 * A move whose start and end are both the player's current location, so only the stubbed
	 * height differs between players.
	 */
	static void fall(Player p) {
		Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(p, p.getLocation(), p.getLocation()));
	}

	static void assertJoinItems(Player p) {
		// Slot 0 must hold a stick with exactly one enchantment, slot 1 the rod with the name
		// Enterhaken checks for.
		verify(p.getInventory()).setItem(eq(0), argThat(i -> i.getType() == Material.STICK && i.getEnchantments().size() == 1));
		verify(p.getInventory()).setItem(eq(1), argThat(i -> "§8»§d Enterhaken".equals(i.getItemMeta().getDisplayName())));
	}

	@Test
	void fallingBelowTheHeightKillsCountsAndRespawnsAtTheSpawn() {
		// Each spawn value differs, so the respawn check below catches any swapped coordinate.
		main.getConfig().set("DeathHeight", 64);
		main.getConfig().set("Spawn.WORLD", "world");
		main.getConfig().set("Spawn.X", 1.5);
		main.getConfig().set("Spawn.Y", 70.0);
		main.getConfig().set("Spawn.Z", -2.5);
		main.getConfig().set("Spawn.YAW", 45.0f);
		main.getConfig().set("Spawn.PITCH", 5.0f);
		Player hitter = player("Hitter", 65);
		// 63.9 lies just under the height of 64, so the kill path is expected.
		Player fallen = player("Fallen", 63.9);
		when(fallen.getKiller()).thenReturn(hitter);
		// Drops scheduler calls left by earlier tests so the one runTaskLater verify below sees
		// only this fall.
		clearInvocations(scheduler);

		fall(fallen);
		verify(fallen).setHealth(0);
		ArgumentCaptor<Runnable> respawn = ArgumentCaptor.forClass(Runnable.class);
		// Respawn is expected one tick later; running the captured task by hand checks that it
		// calls spigot().respawn().
		verify(scheduler).runTaskLater(same(main), respawn.capture(), eq(1L));
		respawn.getValue().run();
		verify(fallen.spigot()).respawn();

		// setHealth on a mock kills nobody, so the death event is fired by hand.
		Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(fallen, new ArrayList<>(), 0, "tot"));
		assertEquals(1, Statistiken.getDeaths(fallen.getUniqueId()));
		assertEquals(0, Statistiken.getKill(fallen.getUniqueId()));
		assertEquals(1, Statistiken.getKill(hitter.getUniqueId()));
		assertEquals(0, Statistiken.getDeaths(hitter.getUniqueId()));
		verify(hitter).setScoreboard(any());

		PlayerRespawnEvent back = new PlayerRespawnEvent(fallen, new Location(world, 0, 4, 0), false);
		Bukkit.getPluginManager().callEvent(back);
		// Spawn.Y 70.0 plus the 3 blocks RespawnItems adds gives 73.0; X, Z, yaw and pitch pass
		// through unchanged.
		assertEquals(new Location(world, 1.5, 73.0, -2.5, 45f, 5f), back.getRespawnLocation());
		assertJoinItems(fallen);
		verify(fallen).setScoreboard(any());
	}

	@Test
	void deathWithoutKillerAndRespawnWithoutSpawn() {
		// Removing the Spawn section makes contains("Spawn.WORLD") false, so the host's own
		// location must stay.
		main.getConfig().set("Spawn", null);
		Player alone = player("Alone", 10);
		Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(alone, new ArrayList<>(), 0, "tot"));
		assertEquals(1, Statistiken.getDeaths(alone.getUniqueId()));

		Location hostSpawn = new Location(world, 0, 4, 0);
		PlayerRespawnEvent back = new PlayerRespawnEvent(alone, hostSpawn, false);
		Bukkit.getPluginManager().callEvent(back);
		assertEquals(hostSpawn, back.getRespawnLocation());
		assertJoinItems(alone);

		main.getConfig().set("DeathHeight", 64);
		fall(alone);
		verify(alone).setHealth(0);
		// Without a spawn the fall still kills, but no teleport is expected.
		verify(alone, never()).teleport(any(Location.class));
	}

	@Test
	void noDeathAtTheHeightItselfOrWithoutAHeight() {
		main.getConfig().set("DeathHeight", 64);
		// 64.0 equals the height, and only positions strictly below it kill.
		Player standing = player("Standing", 64.0);
		fall(standing);
		// With no DeathHeight set, even a player at -100 is expected to live.
		main.getConfig().set("DeathHeight", null);
		Player deep = player("Deep", -100);
		fall(deep);
		verify(standing, never()).setHealth(anyDouble());
		verify(deep, never()).setHealth(anyDouble());
	}

	/**
	 * The hook lies at (16.5, 64, -3.25) and every reel player stands at (10.5, 64, -3.25), so
	 * only x differs.
	 */
	static Player reel(ItemStack rod, State state, boolean hookOnGround) {
		Player p = player("Fischer", 64);
		when(p.getItemInHand()).thenReturn(rod);
		Fish hook = mock(Fish.class);
		when(hook.getLocation()).thenReturn(new Location(world, 16.5, 64, -3.25));
		when(hook.isOnGround()).thenReturn(hookOnGround);
		Bukkit.getPluginManager().callEvent(new PlayerFishEvent(p, null, hook, state));
		return p;
	}

	@Test
	void grapplingRodPullsTowardsAHookOnABlock() {
		// The rod is taken from the join items so the test uses the exact name and meta the
		// listener compares.
		Player p = player("Spieler", 64);
		de.Ralnotro.utils.PlayerItems.getNormalJoinItems(p);
		ArgumentCaptor<ItemStack> items = ArgumentCaptor.forClass(ItemStack.class);
		verify(p.getInventory()).setItem(eq(1), items.capture());
		ItemStack rod = items.getValue();

		for (State state : new State[] { State.IN_GROUND, State.FAILED_ATTEMPT }) {
			ArgumentCaptor<Vector> pull = ArgumentCaptor.forClass(Vector.class);
			verify(reel(rod, state, true)).setVelocity(pull.capture());
			// The pull is hook minus player, (6, 0, 0); times 0.12 gives x 0.72, and y becomes 0 *
			// 0.12 + 0.5 = 0.5, with z 0.
			assertTrue(pull.getValue().getX() > 0 && pull.getValue().getY() > 0 && pull.getValue().getZ() == 0);
		}
		// A failed attempt with the hook in the air, a plain cast and an unnamed rod must each
		// leave the player still.
		verify(reel(rod, State.FAILED_ATTEMPT, false), never()).setVelocity(any());
		verify(reel(rod, State.FISHING, true), never()).setVelocity(any());
		verify(reel(new ItemStack(Material.FISHING_ROD), State.IN_GROUND, true), never()).setVelocity(any());
	}

	@Test
	void statsAreSavedAndShownOnTheSidebar() {
		UUID uuid = UUID.randomUUID();
		// 2 kills plus 39 bought give 41, and 1 death plus 16 give 17; both totals are read back
		// from Statistiken.Datei on disk.
		Statistiken.addKill(uuid);
		Statistiken.addKill(uuid);
		Statistiken.buyKills(uuid, 39);
		Statistiken.addDeaths(uuid);
		Statistiken.buyDeaths(uuid, 16);
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(Statistiken.Datei);
		assertEquals(41, saved.getInt(uuid + ".kills"));
		assertEquals(17, saved.getInt(uuid + ".tode"));

		Player p = player("Tafel", 64);
		when(p.getUniqueId()).thenReturn(uuid);
		Scoreboard board = mock(Scoreboard.class);
		Objective ob = mock(Objective.class, RETURNS_DEEP_STUBS);
		// Bukkit.getScoreboardManager returns TestHost's deep-stubbed manager, so this stubbing
		// chains onto it.
		when(Bukkit.getScoreboardManager().getNewScoreboard()).thenReturn(board);
		when(board.registerNewObjective(anyString(), anyString())).thenReturn(ob);
		Scoreboards.setScoreboard(p);
		verify(ob).setDisplayName("§6§lTafel");
		// Kills are expected on score 5 and deaths on score 2.
		verify(ob.getScore(" §e41")).setScore(5);
		verify(ob.getScore(" §e17§r")).setScore(2);
		verify(p).setScoreboard(board);
	}
}
