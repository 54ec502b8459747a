package de.Ralnotro.listener;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerFishEvent.State;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Enterhaken implements Listener {

	@EventHandler
	public void onFish(PlayerFishEvent e) {
		Player p = e.getPlayer();
		ItemStack rod = p.getItemInHand();
		// Only the item's display name marks the grappling rod, so a plain fishing rod never
		// pulls.
		if(rod != null && rod.getType() == Material.FISHING_ROD && rod.hasItemMeta()
				&& "§8»§d Enterhaken".equals(rod.getItemMeta().getDisplayName())) {
			// The host reports a hook on a block as IN_GROUND, or as FAILED_ATTEMPT with the hook
			// on the ground. A cast, or a hook in the air, pulls nobody.
			if(e.getState() == State.IN_GROUND || (e.getState() == State.FAILED_ATTEMPT && e.getHook().isOnGround())) {
				Vector pull = e.getHook().getLocation().toVector().subtract(p.getLocation().toVector());
				// Example: hook at (16.5, 64, -3.25) and player at (10.5, 64, -3.25) give a pull
				// of (6, 0, 0), so the velocity is (0.72, 0.5, 0).
				p.setVelocity(pull.multiply(0.12).setY(pull.getY() * 0.12 + 0.5));
			}
		}
	}
}
