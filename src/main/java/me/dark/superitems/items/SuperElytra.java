/*
 * Adds flight effects for a player wearing an elytra whose meta carries custom model data 1. On
 * each move while gliding through air, the move distance is shown on the action bar, coloured by
 * size; while also sprinting, velocity is nudged along the look direction and wake particles are
 * sprayed over water under 5 blocks below. The interact handler blocks firework rockets in that
 * same state. Neither handler keeps state between events.
 */
package me.dark.superitems.items;

import java.util.Locale;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class SuperElytra implements Listener {
	@EventHandler
	public void onMoveEvent(PlayerMoveEvent event) {
		Player p = event.getPlayer();
		double speed = event.getTo().distance(event.getFrom());
		Block b = p.getWorld().getBlockAt(p.getLocation());
		int i = 0;
		// Steps down one block at a time from the player's feet while the block is AIR; CAVE_AIR
		// or any other material ends the scan.
		while (p.getWorld().getBlockAt(p.getLocation().subtract(0, i, 0)).getType() == Material.AIR) {
			i++;
		}
		Block b2 = p.getWorld().getBlockAt(p.getLocation().subtract(0, i, 0));
		// When b is AIR the scan ends at i of at least 1, so distance is at least 1 and the
		// divisions below cannot divide by zero; Y 70.3 over water at 66 gives 4.3.
		double distance = p.getLocation().getY() - b2.getY();
		ItemStack chestplate = p.getInventory().getChestplate();
		Boolean isWearingSuperElytra = chestplate != null && chestplate.getType() == Material.ELYTRA && chestplate.getItemMeta().hasCustomModelData() && chestplate.getItemMeta().getCustomModelData() == 1;
		if (b.getType() == Material.AIR && isWearingSuperElytra && p.isGliding()) {
			if (speed <= 0.8) {
				// The tier uses the raw speed but the text is rounded to one place: 0.96 prints as
				// 1.0 in gold. Locale.ROOT keeps a dot separator so parseDouble reads it back.
				p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent("§aSpeed: " + String.valueOf(Double.parseDouble(String.format(Locale.ROOT, "%.1f", speed))) + " Bps"));
			}
			else if (speed > 0.8 && speed < 1.2) {
				p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent("§6Speed: " + String.valueOf(Double.parseDouble(String.format(Locale.ROOT, "%.1f", speed))) + " Bps"));
			}
			else if (speed >= 1.2) {
				p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent("§cSpeed: " + String.valueOf(Double.parseDouble(String.format(Locale.ROOT, "%.1f", speed))) + " Bps"));
			}
		}
		if (b.getType() == Material.AIR && isWearingSuperElytra && p.isSprinting() && p.isGliding()) {
			Vector d = p.getLocation().getDirection();
			Vector v = p.getVelocity();
			if (speed < 1.4) {
				// getDirection is a unit vector, so each move event under 1.4 adds 0.05 of
				// velocity along the look direction.
				v.add(d.multiply(0.05));
				p.setVelocity(v);
			}
			if (b2.getType() == Material.WATER && distance < 5) {
				// Velocity length 1.0 at distance 2 gives factor 0.5, k 5 and spreads 0.5, 0.2,
				// 0.5; the particle Y equals the top of the water block.
				double factor = p.getVelocity().length() / distance;
                double k = Math.floor(10 * factor);
                p.getWorld().spawnParticle(Particle.WATER_WAKE, p.getLocation().getX() + 0.0, p.getLocation().getY() + 1 - distance, p.getLocation().getZ() + 0.0, 1, 0.25 / factor, 0.1 / factor, 0.25 / factor, 0.1);
                if (k > 0d) {
                	p.getWorld().spawnParticle(Particle.WATER_WAKE, p.getLocation().getX() + 0.0, p.getLocation().getY() + 1 - distance, p.getLocation().getZ() + 0.0, (int) k, 0.25 / factor, 0.1 / factor, 0.25 / factor, 0.1);
                }
			}
		}
	}
	
	@EventHandler
	public void onInteractEvent(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		ItemStack chestplate = p.getInventory().getChestplate();
		Boolean isWearingSuperElytra = chestplate != null && chestplate.getType() == Material.ELYTRA && chestplate.getItemMeta().hasCustomModelData() && chestplate.getItemMeta().getCustomModelData() == 1;
		if ((isWearingSuperElytra && p.isSprinting() && p.isGliding()) && (event.getItem() != null && event.getItem().getType() == Material.FIREWORK_ROCKET) && ((event.getAction() == Action.RIGHT_CLICK_AIR) || (event.getAction() == Action.RIGHT_CLICK_BLOCK))) {
			event.setCancelled(true);
		}
	}
}
