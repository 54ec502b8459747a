/*
 * Resets a player for play. It redraws their stats sidebar, then replaces the whole inventory with
 * a knockback stick in hotbar slot 0 and an unbreakable fishing rod in slot 1.
 */
package de.Ralnotro.utils;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerItems {
	public static void getNormalJoinItems(Player p) {
		ItemStack Stick = Items.createEnchantedItem(Material.STICK, Enchantment.KNOCKBACK, 1, 0, "§8»§a KnockbackStick");
		
		ItemStack Enterhaken = new ItemStack(Material.FISHING_ROD);
		ItemMeta meta = Enterhaken.getItemMeta();
		meta.spigot().setUnbreakable(true);
		meta.setDisplayName("§8»§d Enterhaken");
		Enterhaken.setItemMeta(meta);
		
		
		// This reads the player's kills and deaths, and on a first join it can create zeroed
		// entries in stats.yml and save that file.
		Scoreboards.setScoreboard(p);
		
		// Clearing first removes every other item, so only the two kit items remain afterwards.
		p.getInventory().clear();
		p.getInventory().setItem(0, Stick);
		p.getInventory().setItem(1, Enterhaken);
		// Resends the changed inventory to the client.
		p.updateInventory();
		
	}
}
