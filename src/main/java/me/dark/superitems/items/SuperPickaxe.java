package me.dark.superitems.items;

import java.util.ArrayList;

import me.dark.superitems.Main;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Gives the netherite pickaxe with custom model data 1 a 3x3 break in the plane of the face that
 * was hit, by SuperShovel's threeByThree and its face map. Sneaking turns the effect off.
 */
public class SuperPickaxe implements Listener {
	
	private SuperShovel shovel;
	public SuperPickaxe(Main plugin) {
		this.shovel = new SuperShovel(plugin);
	}
	
	/**
	 * Runs for every interaction with the pickaxe, left clicks included, so the face is stored
	 * before the block breaks.
	 */
	@EventHandler
	public void getBlockFace(PlayerInteractEvent e){
		Player p = e.getPlayer();
		ItemStack PlayerHand = p.getItemInHand();
		boolean check = PlayerHand.getType() == Material.NETHERITE_PICKAXE && PlayerHand.getItemMeta().hasCustomModelData() && PlayerHand.getItemMeta().getCustomModelData() == 1;
		BlockFace bf = e.getBlockFace();
		if(check){
			if(bf == BlockFace.UP || bf == BlockFace.DOWN){
				SuperShovel.blockFace.put(p.getName(), 1);
			}else if(bf == BlockFace.NORTH || bf == BlockFace.SOUTH){
				SuperShovel.blockFace.put(p.getName(), 2);
			}else if(bf == BlockFace.WEST || bf == BlockFace.EAST){
				SuperShovel.blockFace.put(p.getName(), 3);
			}
		}
	}
	
	/**
	 * Sneaking with the pickaxe breaks only the single block.
	 */
	@EventHandler
	public void onPickaxeBreak(BlockBreakEvent e){
		Player p = e.getPlayer();
		ItemStack PlayerHand = p.getItemInHand();
		boolean check = PlayerHand.getType() == Material.NETHERITE_PICKAXE && PlayerHand.getItemMeta().hasCustomModelData() && PlayerHand.getItemMeta().getCustomModelData() == 1;
		if(check){
			if(p.isSneaking()){
				return;
			}
			ArrayList<Material> blocks = new ArrayList<Material>();
			blocks.add(Material.STONE);
			blocks.add(Material.COBBLESTONE);
			blocks.add(Material.GRANITE);
			blocks.add(Material.DIORITE);
			blocks.add(Material.ANDESITE);
			blocks.add(Material.DEEPSLATE);
			blocks.add(Material.COBBLED_DEEPSLATE);
			blocks.add(Material.TUFF);
			shovel.threeByThree(blocks, e);
		}
	}
}
