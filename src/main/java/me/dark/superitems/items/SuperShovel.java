/*
 * Turns a netherite shovel with custom model data 1 into an area tool. The interact handler
 * records which axis of a block face the player clicked. On a right-click it turns the eight
 * blocks around a dirt-type block into dirt paths. The break handler later reads that axis from
 * the static blockFace map to break the 3x3 plane around the broken block, so the interact event
 * must come first. Each extra block needs a pass from WorldGuardHandler.isAllowedMine or operator
 * status. When the claims hook is on, it also needs the chunk to be owned by the player, be
 * unclaimed, or the player to have an admin override.
 */
package me.dark.superitems.items;

import java.util.ArrayList;
import java.util.HashMap;

import me.dark.superitems.Main;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class SuperShovel implements Listener {
	
	/**
	 * Read for the ClaimsHook flag and claimChunk handlers, and passed to the WorldGuard check.
	 */
	private Main plugin;
	public SuperShovel(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Maps a player name to the axis of the last face clicked with the shovel or the super
	 * pickaxe, which shares threeByThree: 1 for UP/DOWN, 2
	 * for NORTH/SOUTH, 3 for WEST/EAST. threeByThree reads this to pick its plane, so the interact
	 * event before the break must fill it; without an entry only the broken block goes.
	 */
	public static HashMap<String, Integer> blockFace = new HashMap<String, Integer>();
	
	@EventHandler
	public void getBlockFace(PlayerInteractEvent e){
		Player p = e.getPlayer();
		ItemStack PlayerHand = p.getItemInHand();
		// The type test comes first, so getItemMeta is only read for a netherite shovel and the &&
		// chain stops on any other item.
		boolean check = PlayerHand.getType() == Material.NETHERITE_SHOVEL && PlayerHand.getItemMeta().hasCustomModelData() && PlayerHand.getItemMeta().getCustomModelData() == 1;
		BlockFace bf = e.getBlockFace();
		// Runs for every action, including the left-click that starts a break; faces other than
		// the six listed leave the previous entry in place.
		if(check){
			if(bf == BlockFace.UP || bf == BlockFace.DOWN){
				blockFace.put(p.getName(), 1);
			}else if(bf == BlockFace.NORTH || bf == BlockFace.SOUTH){
				blockFace.put(p.getName(), 2);
			}else if(bf == BlockFace.WEST || bf == BlockFace.EAST){
				blockFace.put(p.getName(), 3);
			}
		}
		
		// Only a right-click on a block goes on to path-making; left-clicks stop after recording
		// the face.
		if(!check || !e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
			return;
		}
		// Sneaking skips the area effect entirely.
		if(p.isSneaking()){
			return;
		}
		
		// The plant or air above the clicked block is cleared here whatever the clicked block's
		// type, before any neighbour is checked.
		if(e.getClickedBlock().getRelative(BlockFace.UP).getType() == Material.AIR
		 || e.getClickedBlock().getRelative(BlockFace.UP).getType() == Material.GRASS
		 || e.getClickedBlock().getRelative(BlockFace.UP).getType() == Material.FERN
		 || e.getClickedBlock().getRelative(BlockFace.UP).getType() == Material.LARGE_FERN
		 || e.getClickedBlock().getRelative(BlockFace.UP).getType() == Material.TALL_GRASS){
			e.getClickedBlock().getRelative(BlockFace.UP).setType(Material.AIR);
		}
		
		// Dirt paths and farmland are left out, so already-converted blocks are not touched again.
		ArrayList<Material> blocks = new ArrayList<Material>();
		blocks.add(Material.GRASS_BLOCK);
		blocks.add(Material.PODZOL);
		blocks.add(Material.MYCELIUM);
		blocks.add(Material.DIRT);
		blocks.add(Material.COARSE_DIRT);
		blocks.add(Material.ROOTED_DIRT);
		threeByThreeGrass(blocks, e);
	}
	
	/**
	 * Checks only the eight horizontal neighbours at the clicked block's height, never the clicked
	 * block itself. A neighbour becomes DIRT_PATH only when it and the clicked block are both in
	 * the list and the block above it is air or one of the four plants, which is cleared first.
	 */
	public void threeByThreeGrass(ArrayList<Material> list, PlayerInteractEvent e){
		// Stops when another listener has already cancelled the interaction.
		if(e.isCancelled()){
			return;
		}
		Block blockClicked = e.getClickedBlock();
		ArrayList<Block> blocks = new ArrayList<Block>();
		blocks.add(blockClicked.getRelative(BlockFace.NORTH_WEST));
		blocks.add(blockClicked.getRelative(BlockFace.NORTH));
		blocks.add(blockClicked.getRelative(BlockFace.NORTH_EAST));
		blocks.add(blockClicked.getRelative(BlockFace.WEST));
		blocks.add(blockClicked.getRelative(BlockFace.EAST));
		blocks.add(blockClicked.getRelative(BlockFace.SOUTH_WEST));
		blocks.add(blockClicked.getRelative(BlockFace.SOUTH));
		blocks.add(blockClicked.getRelative(BlockFace.SOUTH_EAST));
		for(Block b : blocks){
			if(list.contains(b.getType()) && list.contains(blockClicked.getType())){
				if(b.getRelative(BlockFace.UP).getType() == Material.AIR
						 || b.getRelative(BlockFace.UP).getType() == Material.GRASS
						 || b.getRelative(BlockFace.UP).getType() == Material.FERN
						 || b.getRelative(BlockFace.UP).getType() == Material.LARGE_FERN
						 || b.getRelative(BlockFace.UP).getType() == Material.TALL_GRASS
				  ){
					// finally check if the chunk is allowed to mine
					if(me.dark.superitems.worldguard.WorldGuardHandler.isAllowedMine(plugin, b.getChunk()) || e.getPlayer().isOp()) {
						// check if the claims plugin is hooked - if not, just do as normal
						if(plugin.ClaimsHook) {
							// If the chunk is claimed by this player, it converts; if it is
							// unclaimed or the player has an admin override, it converts; a chunk
							// claimed by someone else without override is skipped.
							if(plugin.claimChunk.getChunkHandler().isClaimed(b.getChunk())
									&& plugin.claimChunk.getChunkHandler().getOwner(b.getChunk()).equals(e.getPlayer().getUniqueId())) {
								b.getRelative(BlockFace.UP).setType(Material.AIR);
								b.setType(Material.DIRT_PATH);
							} else if(!plugin.claimChunk.getChunkHandler().isClaimed(b.getChunk())
									|| plugin.claimChunk.getAdminOverrideHandler().hasOverride(e.getPlayer().getUniqueId())){
								b.getRelative(BlockFace.UP).setType(Material.AIR);
								b.setType(Material.DIRT_PATH);
							}
						} else {
							b.getRelative(BlockFace.UP).setType(Material.AIR);
							b.setType(Material.DIRT_PATH);
						}
					}
				}
				
			}
		}
		// Swings the arm only when the clicked block was a convertible type, even if no neighbour
		// passed the checks.
		if(list.contains(blockClicked.getType())){
			e.getPlayer().swingMainHand();
		}
	}
	
	@EventHandler
	public void onShovelBreak(BlockBreakEvent e){
		Player p = e.getPlayer();
		ItemStack PlayerHand = p.getItemInHand();
		boolean check = PlayerHand.getType() == Material.NETHERITE_SHOVEL && PlayerHand.getItemMeta().hasCustomModelData() && PlayerHand.getItemMeta().getCustomModelData() == 1;
		if(check){
			if(p.isSneaking()){
				return;
			}
			// This list is broader than the path list: it adds paths, farmland, gravel, the sands,
			// soul soil and every concrete powder colour.
			ArrayList<Material> blocks = new ArrayList<Material>();
			blocks.add(Material.GRASS_BLOCK);
			blocks.add(Material.PODZOL);
			blocks.add(Material.MYCELIUM);
			blocks.add(Material.DIRT);
			blocks.add(Material.DIRT_PATH);
			blocks.add(Material.COARSE_DIRT);
			blocks.add(Material.ROOTED_DIRT);
			blocks.add(Material.FARMLAND);
			blocks.add(Material.GRAVEL);
			blocks.add(Material.SAND);
			blocks.add(Material.RED_SAND);
			blocks.add(Material.SOUL_SAND);
			blocks.add(Material.SOUL_SOIL);
			blocks.add(Material.BLACK_CONCRETE_POWDER);
			blocks.add(Material.BLUE_CONCRETE_POWDER);
			blocks.add(Material.BROWN_CONCRETE_POWDER);
			blocks.add(Material.CYAN_CONCRETE_POWDER);
			blocks.add(Material.GRAY_CONCRETE_POWDER);
			blocks.add(Material.GREEN_CONCRETE_POWDER);
			blocks.add(Material.LIGHT_BLUE_CONCRETE_POWDER);
			blocks.add(Material.LIGHT_GRAY_CONCRETE_POWDER);
			blocks.add(Material.LIME_CONCRETE_POWDER);
			blocks.add(Material.MAGENTA_CONCRETE_POWDER);
			blocks.add(Material.ORANGE_CONCRETE_POWDER);
			blocks.add(Material.PINK_CONCRETE_POWDER);
			blocks.add(Material.PURPLE_CONCRETE_POWDER);
			blocks.add(Material.RED_CONCRETE_POWDER);
			blocks.add(Material.WHITE_CONCRETE_POWDER);
			blocks.add(Material.YELLOW_CONCRETE_POWDER);
			threeByThree(blocks, e);
		}
	}
	
	
	/**
	 * Builds the eight neighbours in the plane chosen by blockFace: 1 gives the horizontal ring, 2
	 * the vertical west–east plane, and 3 the vertical north–south plane. For example, after
	 * clicking a north face (value 2) and breaking at x=10, y=64, z=10, it collects x 9–11 and y
	 * 63–65 at z=10, minus the centre.
	 */
	public void threeByThree(ArrayList<Material> list, BlockBreakEvent e){
		// A break cancelled elsewhere, such as by protection, also skips the area.
		if(e.isCancelled()){
			return;
		}
		Player p = e.getPlayer();
		ItemStack stack = p.getItemInHand();
		Block blockDestroyed = e.getBlock();
		
		ArrayList<Block> blocks = new ArrayList<Block>();
		// With no recorded face, getOrDefault yields 0, the list stays empty, and only the vanilla
		// single-block break happens.
		if(blockFace.getOrDefault(p.getName(), 0) == 1){
			blocks.add(blockDestroyed.getRelative(BlockFace.NORTH_WEST));
			blocks.add(blockDestroyed.getRelative(BlockFace.NORTH));
			blocks.add(blockDestroyed.getRelative(BlockFace.NORTH_EAST));
			blocks.add(blockDestroyed.getRelative(BlockFace.WEST));
			blocks.add(blockDestroyed.getRelative(BlockFace.EAST));
			blocks.add(blockDestroyed.getRelative(BlockFace.SOUTH_WEST));
			blocks.add(blockDestroyed.getRelative(BlockFace.SOUTH));
			blocks.add(blockDestroyed.getRelative(BlockFace.SOUTH_EAST));
		}else if(blockFace.getOrDefault(p.getName(), 0) == 2){
			blocks.add(blockDestroyed.getRelative(BlockFace.UP).getRelative(BlockFace.WEST));
			blocks.add(blockDestroyed.getRelative(BlockFace.UP));
			blocks.add(blockDestroyed.getRelative(BlockFace.UP).getRelative(BlockFace.EAST));
			blocks.add(blockDestroyed.getRelative(BlockFace.WEST));
			blocks.add(blockDestroyed.getRelative(BlockFace.EAST));
			blocks.add(blockDestroyed.getRelative(BlockFace.DOWN).getRelative(BlockFace.WEST));
			blocks.add(blockDestroyed.getRelative(BlockFace.DOWN));
			blocks.add(blockDestroyed.getRelative(BlockFace.DOWN).getRelative(BlockFace.EAST));
		}else if(blockFace.getOrDefault(p.getName(), 0) == 3){
			blocks.add(blockDestroyed.getRelative(BlockFace.UP).getRelative(BlockFace.NORTH));
			blocks.add(blockDestroyed.getRelative(BlockFace.UP));
			blocks.add(blockDestroyed.getRelative(BlockFace.UP).getRelative(BlockFace.SOUTH));
			blocks.add(blockDestroyed.getRelative(BlockFace.NORTH));
			blocks.add(blockDestroyed.getRelative(BlockFace.SOUTH));
			blocks.add(blockDestroyed.getRelative(BlockFace.DOWN).getRelative(BlockFace.NORTH));
			blocks.add(blockDestroyed.getRelative(BlockFace.DOWN));
			blocks.add(blockDestroyed.getRelative(BlockFace.DOWN).getRelative(BlockFace.SOUTH));
		}
		for(Block b : blocks){
			// The destroyed block still has its type while the break event runs, so this checks
			// that the centre block is also a shovel material.
			if(list.contains(b.getType()) && list.contains(blockDestroyed.getType())){
				if(me.dark.superitems.worldguard.WorldGuardHandler.isAllowedMine(plugin, b.getChunk()) || p.isOp()) {
					if(plugin.ClaimsHook) {
						if(plugin.claimChunk.getChunkHandler().isClaimed(b.getChunk())
								&& plugin.claimChunk.getChunkHandler().getOwner(b.getChunk()).equals(e.getPlayer().getUniqueId())) {
							// breakNaturally with the held stack drops items as if each block were
							// mined with this tool. The claim checks mirror those in
							// threeByThreeGrass.
							b.breakNaturally(stack);
						} else if(!plugin.claimChunk.getChunkHandler().isClaimed(b.getChunk())
								|| plugin.claimChunk.getAdminOverrideHandler().hasOverride(p.getUniqueId())){
							b.breakNaturally(stack);
						}
					} else {
						b.breakNaturally(stack);
					}
				}
			}
		}
	}
}
