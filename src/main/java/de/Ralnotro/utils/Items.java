/*
 * Builds single display-named ItemStacks, optionally with one enchantment or the Spigot
 * unbreakable flag. Each method edits the item's meta and writes it back with setItemMeta, because
 * changes to the meta object alone do not reach the item.
 */
package de.Ralnotro.utils;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Items {
	/**
	 * The amount is always 1, and subid is cast to short, so only its low 16 bits survive; for
	 * example, 65536 becomes 0.
	 */
	public static ItemStack createItem(Material material, int subid, String Name) {
		ItemStack item = new ItemStack(material, 1, (short) subid);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Name);
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * Passing true to addEnchant lets level exceed the enchantment's normal maximum, so a level of
	 * 10 is kept as 10.
	 */
	public static ItemStack createEnchantedItem(Material material, Enchantment Verzauberung, int level, int subid,
			String Name) {
		ItemStack item = new ItemStack(material, 1, (short) subid);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Name);
		meta.addEnchant(Verzauberung, level, true);
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * Unbreakable is set through the Spigot meta extension, so this needs a Spigot-based server.
	 */
	public static ItemStack createUnbreakableItem(Material material, int subid, String Name) {
		ItemStack item = new ItemStack(material, 1, (short) subid);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Name);
		meta.spigot().setUnbreakable(true);
		item.setItemMeta(meta);
		return item;
	}
}
