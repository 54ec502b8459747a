/*
 * Drives the gm, fly, tp and tphere commands through TestHost.run on mocked players. Mockito then
 * checks which game mode, flight, teleport and reply each line produces. The refusal paths covered
 * are bad arguments, unknown names, missing permission and a console sender.
 */
package de.Ralnotro;

import static de.Ralnotro.TestHost.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import de.Ralnotro.main.Data;

import org.bukkit.GameMode;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandsTest {

	@Test
	void gmSetsOwnOrAnotherPlayersMode() {
		Player admin = player("Admin", 64);
		Player other = player("Other", 64);
		// run turns "gm 1" into label gm and args ["1"], so Gamemode takes the one-argument path
		// on the sender itself.
		run(admin, "gm 1");
		verify(admin).setGameMode(GameMode.CREATIVE);
		run(admin, "gm 3 Other");
		verify(other).setGameMode(GameMode.SPECTATOR);
		verify(admin).sendMessage(Data.prefix + "§6Other§7 ist nun im Spielmodus §eSPECTATOR");
	}

	@Test
	void gmRefusesBadModesUnknownPlayersAndMissingPermission() {
		Player admin = player("Admin", 64);
		// No argument, a mode outside 0 to 3, a non-digit and a third word each reach the usage
		// line once, hence times(4) below.
		for (String line : new String[] { "gm", "gm 7", "gm x", "gm 1 Admin mehr" }) {
			run(admin, line);
		}
		verify(admin, times(4)).sendMessage(Data.prefix + "§eVerwendung: §7/gm <0|1|2|3> [Spieler]");
		// Niemand was never created with player, so the mocked server returns null for that name.
		run(admin, "gm 1 Niemand");
		verify(admin).sendMessage(Data.prefix + Data.PlayerNotOnline);
		Player user = player("User", 64);
		when(user.hasPermission("knockit.gm")).thenReturn(false);
		run(user, "gm 1");
		verify(user).sendMessage(Data.prefix + Data.NoPerm);
		// None of admin's lines in this test is expected to change a mode.
		verify(admin, never()).setGameMode(any());
		verify(user, never()).setGameMode(any());
	}

	@Test
	void flyTogglesOwnAndAnotherPlayersFlight() {
		Player admin = player("Admin", 64);
		run(admin, "fly");
		verify(admin).setFlying(true);
		// With isFlying now true, the next fly line is expected to switch flight off.
		when(admin.isFlying()).thenReturn(true);
		run(admin, "fly");
		verify(admin).setAllowFlight(false);
		verify(admin).setFlying(false);
		Player other = player("Other", 64);
		run(admin, "fly Other");
		verify(other).setAllowFlight(true);
		run(admin, "fly Niemand");
		verify(admin).sendMessage(Data.prefix + Data.PlayerNotOnline);
		Player user = player("User", 64);
		when(user.hasPermission("knockit.fly")).thenReturn(false);
		run(user, "fly");
		// The expected refusal here carries no prefix, unlike the gm one.
		verify(user).sendMessage(Data.NoPerm);
		verify(user, never()).setAllowFlight(anyBoolean());
		ConsoleCommandSender console = mock(ConsoleCommandSender.class);
		run(console, "fly");
		verify(console).sendMessage(Data.prefix + Data.bePlayer);
	}

	@Test
	void tpAndTphereMoveTheRightPlayer() {
		Player admin = player("Admin", 64);
		Player other = player("Other", 64);
		// Other loses the bypass, so tphere may move him; Team below keeps every permission,
		// including the bypass, and is refused.
		when(other.hasPermission("knockit.tphere.bypass")).thenReturn(false);
		run(admin, "tp Other");
		verify(admin).teleport(other);
		run(admin, "tphere Other");
		verify(other).teleport(admin);
		run(admin, "tp Admin");
		run(admin, "tp Niemand");
		verify(admin).sendMessage(Data.prefix + "§cDu kannst dich nicht zu §cdir selber §7teleportieren.");
		verify(admin).sendMessage(Data.prefix + Data.PlayerNotOnline);

		Player team = player("Team", 64);
		run(admin, "tphere Team");
		verify(team, never()).teleport(admin);
		verify(admin).sendMessage(Data.prefix + "§7Du darfst keine §eTeam-Mitglieder §7teleportieren.");
		// With the bypass gone, admin naming itself is expected to hit the self-teleport refusal,
		// not the team one.
		when(admin.hasPermission("knockit.tphere.bypass")).thenReturn(false);
		run(admin, "tphere Admin");
		verify(admin).sendMessage(Data.prefix + "§7Du kannst dich nicht §czu dir §7teleportieren.");
		// Only "tp Other" is expected to move admin; the self, unknown and refused lines leave it
		// in place.
		verify(admin, times(1)).teleport(any(Player.class));

		ConsoleCommandSender console = mock(ConsoleCommandSender.class);
		run(console, "tp Other");
		run(console, "tphere Other");
		verify(console, times(2)).sendMessage(Data.prefix + Data.bePlayer);
	}
}
