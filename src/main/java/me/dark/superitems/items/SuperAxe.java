/*
 * Gives a netherite axe with custom model data 1 two area effects through the listener methods in
 * this class. Right-clicking a block with it strips the connected log and wood blocks through
 * stripTree, and breaking a block with it fells the connected wood through breakTree; sneaking
 * turns both effects off. Each handler builds its own list of accepted materials and starts a
 * recursive flood fill at depth 0, which stops after 32 levels. Each visited block must pass the
 * WorldGuard check, unless the player is op, and, when plugin.ClaimsHook is set, a claim check,
 * before it is changed.
 */
package me.dark.superitems.items;

import java.util.ArrayList;

import me.dark.superitems.Main;
import me.dark.superitems.worldguard.WorldGuardHandler;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Orientable;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Holds no per-event state; each handler call builds its material list afresh and passes it, with
 * the event, down the recursion.
 */
public class SuperAxe implements Listener {
	/**
	 * Plugin instance passed to the WorldGuard check and read for the ClaimsHook flag and the
	 * claimChunk handlers on visited blocks.
	 */
	private Main plugin;
	
	public SuperAxe(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Runs on every interact event; stripping starts only for a right click on a block with the
	 * marked axe in the main hand while not sneaking.
	 */
	@EventHandler
	public void onAxeInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        ItemStack itemInHand = player.getItemInHand();
    	// The axe counts as the super item only when it is netherite and its meta has custom model
    	// data equal to 1; a plain netherite axe or one with another model number falls through
    	// and nothing happens.
    	boolean isSuperItem = (itemInHand.getType() == Material.NETHERITE_AXE && itemInHand.getItemMeta().hasCustomModelData() && itemInHand.getItemMeta().getCustomModelData() == 1);
        if (isSuperItem) {
            // Right clicks in air and left clicks are ignored, so getClickedBlock below is only
            // read when a block was clicked.
            if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            	// Sneaking returns without cancelling the event, leaving the click to the game's
            	// normal handling.
            	if (player.isSneaking()) {
            		return;
            	}
            	// Only unstripped log and wood types are accepted, so a block already turned by
            	// stripTree no longer matches and the fill cannot loop back onto it. Each entry
            	// here has a matching branch in stripTree that converts it to its stripped form.
            	ArrayList<Material> blocks = new ArrayList<Material>();
        		blocks.add(Material.OAK_LOG);
        		blocks.add(Material.SPRUCE_LOG);
        		blocks.add(Material.BIRCH_LOG);
        		blocks.add(Material.JUNGLE_LOG);
        		blocks.add(Material.ACACIA_LOG);
        		blocks.add(Material.DARK_OAK_LOG);
        		blocks.add(Material.MANGROVE_LOG);
        		blocks.add(Material.OAK_WOOD);
        		blocks.add(Material.SPRUCE_WOOD);
        		blocks.add(Material.BIRCH_WOOD);
        		blocks.add(Material.JUNGLE_WOOD);
        		blocks.add(Material.ACACIA_WOOD);
        		blocks.add(Material.DARK_OAK_WOOD);
        		blocks.add(Material.MANGROVE_WOOD);
        		// The fill starts at the clicked block at depth 0, so it reaches at most 31 steps
        		// away from it.
        		stripTree(0, event.getClickedBlock(), blocks, event);
        	}
        }
	}
	
	/**
	 * Runs on every block break; with the marked axe and not sneaking it fells the connected wood
	 * starting from the broken block.
	 */
	@EventHandler
    public void onAxeBreak(BlockBreakEvent event) {
    	Player player = event.getPlayer();
    	ItemStack itemInHand = player.getItemInHand();
    	// Same item test as onAxeInteract: netherite axe with custom model data 1.
    	boolean isSuperItem = (itemInHand.getType() == Material.NETHERITE_AXE && itemInHand.getItemMeta().hasCustomModelData() && itemInHand.getItemMeta().getCustomModelData() == 1);
    	if (isSuperItem) {
        	// Sneaking breaks only the one block in the normal way.
        	if (player.isSneaking()) {
        		return;
        	}
    		// Unlike the strip list, this one also takes the stripped log and wood types, so trees
    		// already stripped with the right click can still be felled.
    		ArrayList<Material> blocks = new ArrayList<Material>();
    		blocks.add(Material.OAK_LOG);
    		blocks.add(Material.SPRUCE_LOG);
    		blocks.add(Material.BIRCH_LOG);
    		blocks.add(Material.JUNGLE_LOG);
    		blocks.add(Material.ACACIA_LOG);
    		blocks.add(Material.DARK_OAK_LOG);
    		blocks.add(Material.MANGROVE_LOG);
    		// Stripped logs, one for each wood kind listed above.
    		blocks.add(Material.STRIPPED_OAK_LOG);
    		blocks.add(Material.STRIPPED_SPRUCE_LOG);
    		blocks.add(Material.STRIPPED_BIRCH_LOG);
    		blocks.add(Material.STRIPPED_JUNGLE_LOG);
    		blocks.add(Material.STRIPPED_ACACIA_LOG);
    		blocks.add(Material.STRIPPED_DARK_OAK_LOG);
    		blocks.add(Material.STRIPPED_MANGROVE_LOG);
    		// Wood blocks, with bark on all faces, and their stripped forms follow.
    		blocks.add(Material.OAK_WOOD);
    		blocks.add(Material.SPRUCE_WOOD);
    		blocks.add(Material.BIRCH_WOOD);
    		blocks.add(Material.JUNGLE_WOOD);
    		blocks.add(Material.ACACIA_WOOD);
    		blocks.add(Material.DARK_OAK_WOOD);
    		blocks.add(Material.MANGROVE_WOOD);
    		blocks.add(Material.STRIPPED_OAK_WOOD);
    		blocks.add(Material.STRIPPED_SPRUCE_WOOD);
    		blocks.add(Material.STRIPPED_BIRCH_WOOD);
    		blocks.add(Material.STRIPPED_JUNGLE_WOOD);
    		blocks.add(Material.STRIPPED_ACACIA_WOOD);
    		blocks.add(Material.STRIPPED_DARK_OAK_WOOD);
    		blocks.add(Material.STRIPPED_MANGROVE_WOOD);
    		// The event's block is still in place while the handler runs, so breakTree breaks it
    		// itself as the depth-0 block and spreads from it; if its type is not in the list, the
    		// call returns at once and the break goes on as normal.
    		breakTree(0, event.getBlock(), blocks, event);
    	}
    }
    
    /**
     * Recursive flood fill from block in every BlockFace direction. Blocks at
     * recursion depths 0 to 31 are handled when the caller passes depth 0. A broken
     * block becomes air and drops out of list, so it is never revisited, not even through the SELF
     * face.
     */
    public void breakTree(int depth, Block block, ArrayList<Material> list, BlockBreakEvent event) {
    	// Player and held item are read again on each call, so every broken block drops items as
    	// if mined with the item the player holds at that moment.
    	Player player = event.getPlayer();
        ItemStack itemInHand = player.getItemInHand();
        // Depth counts steps along the current call chain, not blocks handled in total; a straight
        // trunk is cut up to 32 blocks from the start, the start included.
        if (depth >= 32) {
        	return;
        }
        else if (!list.contains(block.getType())) {
        	// Any block outside the list, including air left by an earlier break, ends this
        	// branch; this keeps the fill on connected wood.
        	return;
        }
        else {
        	// A block the WorldGuard check refuses is skipped with no spreading from it, unless
        	// the player is op; ops bypass only this check, not the claim rules below.
        	if (!WorldGuardHandler.isAllowedMine(plugin, block.getChunk()) && !player.isOp()) {
        		return;
        	}
        	// Without the claims hook every block that got this far is broken; with it, one of
        	// three claim cases must allow it.
        	if (!plugin.ClaimsHook) {
        		block.breakNaturally(itemInHand);

        		// depth is raised once for this block, so every neighbour is visited one level
        		// deeper, whichever face it lies on.
        		depth++;
        		// BlockFace.values() includes SELF and the horizontal diagonal faces besides the
        		// six sides, so logs that sit diagonally beside each other are also reached.
        		for(BlockFace face : BlockFace.values()) {
        			breakTree(depth, block.getRelative(face), list, event);
        		}
        	}
        	else {
        		// The && short-circuits, so getOwner is only asked about a claimed chunk; a chunk
        		// claimed by this player lets the break go ahead.
        		if (plugin.claimChunk.getChunkHandler().isClaimed(block.getChunk()) && plugin.claimChunk.getChunkHandler().getOwner(block.getChunk()).equals(event.getPlayer().getUniqueId())) {
        			block.breakNaturally(itemInHand);

            		depth++;
            		for(BlockFace face : BlockFace.values()) {
            			breakTree(depth, block.getRelative(face), list, event);
            		}
        		}
        		else if (!plugin.claimChunk.getChunkHandler().isClaimed(block.getChunk())) {
        			// An unclaimed chunk is open to any player who passed the WorldGuard check.
        			block.breakNaturally(itemInHand);

            		depth++;
            		for(BlockFace face : BlockFace.values()) {
            			breakTree(depth, block.getRelative(face) , list, event);
            		}
        		}
        		else if (plugin.claimChunk.getAdminOverrideHandler().hasOverride(player.getUniqueId())) {
        			// A chunk claimed by someone else is cut only for a player with admin
        			// override; otherwise the block stays and the fill does not pass through it,
        			// so wood beyond it is reached only by another path.
        			block.breakNaturally(itemInHand);

            		depth++;
            		for(BlockFace face : BlockFace.values()) {
            			breakTree(depth, block.getRelative(face), list, event);
            		}
        		}
        	}
        }
    }
    
    /**
     * Flood fill shaped like breakTree, but each accepted block is replaced in place by its
     * stripped form, keeping its axis, instead of being broken. The stripped types are not in the
     * list onAxeInteract passes, so a converted block, reached again through SELF or another face,
     * ends the fill there.
     */
    public void stripTree(int depth, Block block, ArrayList<Material> list, PlayerInteractEvent event) {
        // Same limit as breakTree: with depth 0 from the caller, blocks up to 31 steps away are
        // converted.
        if (depth >= 32) {
        	return;
        }
        else if (!list.contains(block.getType())) {
        	return;
        }
        else {
        	// WorldGuard check and op bypass match breakTree; a refused block is neither stripped
        	// nor spread through.
        	if (!WorldGuardHandler.isAllowedMine(plugin, block.getChunk()) && !event.getPlayer().isOp()) {
        		return;
        	}
        	// Without the claims hook every block reaching here is stripped; the four branches
        	// below repeat the same conversion and differ only in the condition guarding them.
        	if (!plugin.ClaimsHook) {
        		// The old block data is captured before setType because setType replaces it with
        		// the new material's default data, which would lose the log's axis. The cast holds
        		// for every listed log and wood type, as each carries an axis.
        		Orientable bO = (Orientable) block.getBlockData();
        		// With the list from onAxeInteract each accepted type matches exactly one branch
        		// in this chain.
        		if (block.getType() == Material.OAK_LOG) {
        			block.setType(Material.STRIPPED_OAK_LOG);
        			// Reads the new stripped block's data, also Orientable, and copies the old
        			// axis into it; for example, an OAK_LOG lying on axis X becomes a
        			// STRIPPED_OAK_LOG still on axis X rather than the default Y.
        			Orientable o = (Orientable) block.getBlockData();
        			o.setAxis(bO.getAxis());
        			// Writing the data back applies the axis; without this the stripped block
        			// would stand upright whatever way the log lay.
        			block.setBlockData(o);
        		}
        		else if (block.getType() == Material.SPRUCE_LOG) {
        			block.setType(Material.STRIPPED_SPRUCE_LOG);
        			Orientable o = (Orientable) block.getBlockData();
        			o.setAxis(bO.getAxis());
        			block.setBlockData(o);
        		}
        		else if (block.getType() == Material.BIRCH_LOG) {
        			block.setType(Material.STRIPPED_BIRCH_LOG);
        			Orientable o = (Orientable) block.getBlockData();
        			o.setAxis(bO.getAxis());
        			block.setBlockData(o);
        		}
        		else if (block.getType() == Material.JUNGLE_LOG) {
        			block.setType(Material.STRIPPED_JUNGLE_LOG);
        			Orientable o = (Orientable) block.getBlockData();
        			o.setAxis(bO.getAxis());
        			block.setBlockData(o);
        		}
        		else if (block.getType() == Material.ACACIA_LOG) {
        			block.setType(Material.STRIPPED_ACACIA_LOG);
        			Orientable o = (Orientable) block.getBlockData();
        			o.setAxis(bO.getAxis());
        			block.setBlockData(o);
        		}
        		else if (block.getType() == Material.DARK_OAK_LOG) {
        			block.setType(Material.STRIPPED_DARK_OAK_LOG);
        			Orientable o = (Orientable) block.getBlockData();
        			o.setAxis(bO.getAxis());
        			block.setBlockData(o);

        		}
        		else if (block.getType() == Material.MANGROVE_LOG) {
        			block.setType(Material.STRIPPED_MANGROVE_LOG);
        			Orientable o = (Orientable) block.getBlockData();
        			o.setAxis(bO.getAxis());
        			block.setBlockData(o);
        		}
        		else if (block.getType() == Material.OAK_WOOD) {
        			// Wood blocks follow the same pattern into their stripped wood forms.
        			block.setType(Material.STRIPPED_OAK_WOOD);
        			Orientable o = (Orientable) block.getBlockData();
        			o.setAxis(bO.getAxis());
        			block.setBlockData(o);
        		}
        		else if (block.getType() == Material.SPRUCE_WOOD) {
        			block.setType(Material.STRIPPED_SPRUCE_WOOD);
        			Orientable o = (Orientable) block.getBlockData();
        			o.setAxis(bO.getAxis());
        			block.setBlockData(o);
        		}
        		else if (block.getType() == Material.BIRCH_WOOD) {
        			block.setType(Material.STRIPPED_BIRCH_WOOD);
        			Orientable o = (Orientable) block.getBlockData();
        			o.setAxis(bO.getAxis());
        			block.setBlockData(o);
        		}
        		else if (block.getType() == Material.JUNGLE_WOOD) {
        			block.setType(Material.STRIPPED_JUNGLE_WOOD);
        			Orientable o = (Orientable) block.getBlockData();
        			o.setAxis(bO.getAxis());
        			block.setBlockData(o);
        		}
        		else if (block.getType() == Material.ACACIA_WOOD) {
        			block.setType(Material.STRIPPED_ACACIA_WOOD);
        			Orientable o = (Orientable) block.getBlockData();
        			o.setAxis(bO.getAxis());
        			block.setBlockData(o);
        		}
        		else if (block.getType() == Material.DARK_OAK_WOOD) {
        			block.setType(Material.STRIPPED_DARK_OAK_WOOD);
        			Orientable o = (Orientable) block.getBlockData();
        			o.setAxis(bO.getAxis());
        			block.setBlockData(o);
        		}
        		else if (block.getType() == Material.MANGROVE_WOOD) {
        			block.setType(Material.STRIPPED_MANGROVE_WOOD);
        			Orientable o = (Orientable) block.getBlockData();
        			o.setAxis(bO.getAxis());
        			block.setBlockData(o);
        		}
        		// The fill spreads only after this block is stripped, so the SELF visit and any
        		// path back see a stripped type and stop.
        		depth++;
        		for(BlockFace face : BlockFace.values()) {
        			stripTree(depth, block.getRelative(face), list, event);
        		}
        	}
        	else {
        		// Claimed by this player: strip and spread, as in breakTree's first claim case;
        		// getOwner is reached only when the chunk is claimed.
        		if (plugin.claimChunk.getChunkHandler().isClaimed(block.getChunk()) && plugin.claimChunk.getChunkHandler().getOwner(block.getChunk()).equals(event.getPlayer().getUniqueId())) {
            		// Same axis-preserving conversion as the unhooked branch above.
            		Orientable bO = (Orientable) block.getBlockData();
            		if (block.getType() == Material.OAK_LOG) {
            			block.setType(Material.STRIPPED_OAK_LOG);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.SPRUCE_LOG) {
            			block.setType(Material.STRIPPED_SPRUCE_LOG);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.BIRCH_LOG) {
            			block.setType(Material.STRIPPED_BIRCH_LOG);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.JUNGLE_LOG) {
            			block.setType(Material.STRIPPED_JUNGLE_LOG);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.ACACIA_LOG) {
            			block.setType(Material.STRIPPED_ACACIA_LOG);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());

            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.DARK_OAK_LOG) {
            			block.setType(Material.STRIPPED_DARK_OAK_LOG);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);

            		}
            		else if (block.getType() == Material.MANGROVE_LOG) {
            			block.setType(Material.STRIPPED_MANGROVE_LOG);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.OAK_WOOD) {
            			block.setType(Material.STRIPPED_OAK_WOOD);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.SPRUCE_WOOD) {
            			block.setType(Material.STRIPPED_SPRUCE_WOOD);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.BIRCH_WOOD) {
            			block.setType(Material.STRIPPED_BIRCH_WOOD);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.JUNGLE_WOOD) {
            			block.setType(Material.STRIPPED_JUNGLE_WOOD);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.ACACIA_WOOD) {
            			block.setType(Material.STRIPPED_ACACIA_WOOD);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.DARK_OAK_WOOD) {
            			block.setType(Material.STRIPPED_DARK_OAK_WOOD);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.MANGROVE_WOOD) {
            			block.setType(Material.STRIPPED_MANGROVE_WOOD);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		// Spreading sits inside each allowing branch, so a block refused by the claim
            		// rules also stops the fill from passing through it.
            		depth++;
            		for(BlockFace face : BlockFace.values()) {
            			stripTree(depth, block.getRelative(face), list, event);
            		}
            	}
            	else if (!plugin.claimChunk.getChunkHandler().isClaimed(block.getChunk())) {
            		// Unclaimed chunk: stripped for any player who passed the WorldGuard check.
            		Orientable bO = (Orientable) block.getBlockData();
            		if (block.getType() == Material.OAK_LOG) {
            			block.setType(Material.STRIPPED_OAK_LOG);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.SPRUCE_LOG) {
            			block.setType(Material.STRIPPED_SPRUCE_LOG);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.BIRCH_LOG) {
            			block.setType(Material.STRIPPED_BIRCH_LOG);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.JUNGLE_LOG) {
            			block.setType(Material.STRIPPED_JUNGLE_LOG);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.ACACIA_LOG) {
            			block.setType(Material.STRIPPED_ACACIA_LOG);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.DARK_OAK_LOG) {
            			block.setType(Material.STRIPPED_DARK_OAK_LOG);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.MANGROVE_LOG) {
            			block.setType(Material.STRIPPED_MANGROVE_LOG);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.OAK_WOOD) {
            			block.setType(Material.STRIPPED_OAK_WOOD);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.SPRUCE_WOOD) {
            			block.setType(Material.STRIPPED_SPRUCE_WOOD);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.BIRCH_WOOD) {
            			block.setType(Material.STRIPPED_BIRCH_WOOD);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.JUNGLE_WOOD) {
            			block.setType(Material.STRIPPED_JUNGLE_WOOD);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.ACACIA_WOOD) {
            			block.setType(Material.STRIPPED_ACACIA_WOOD);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.DARK_OAK_WOOD) {
            			block.setType(Material.STRIPPED_DARK_OAK_WOOD);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.MANGROVE_WOOD) {
            			block.setType(Material.STRIPPED_MANGROVE_WOOD);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		// Neighbours are visited one level deeper, as in the other branches.
            		depth++;
            		for(BlockFace face : BlockFace.values()) {
            			stripTree(depth, block.getRelative(face) , list, event);
            		}
            	}
            	else if (plugin.claimChunk.getAdminOverrideHandler().hasOverride(event.getPlayer().getUniqueId())) {
            		// Chunk claimed by another player: stripped only with admin override. If none
            		// of the three claim cases holds, the call returns without changing the block
            		// or visiting its neighbours.
            		Orientable bO = (Orientable) block.getBlockData();
            		if (block.getType() == Material.OAK_LOG) {
            			block.setType(Material.STRIPPED_OAK_LOG);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.SPRUCE_LOG) {
            			block.setType(Material.STRIPPED_SPRUCE_LOG);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.BIRCH_LOG) {
            			block.setType(Material.STRIPPED_BIRCH_LOG);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.JUNGLE_LOG) {
            			block.setType(Material.STRIPPED_JUNGLE_LOG);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.ACACIA_LOG) {
            			block.setType(Material.STRIPPED_ACACIA_LOG);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.DARK_OAK_LOG) {
            			block.setType(Material.STRIPPED_DARK_OAK_LOG);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.MANGROVE_LOG) {
            			block.setType(Material.STRIPPED_MANGROVE_LOG);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.OAK_WOOD) {
            			block.setType(Material.STRIPPED_OAK_WOOD);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.SPRUCE_WOOD) {
            			block.setType(Material.STRIPPED_SPRUCE_WOOD);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.BIRCH_WOOD) {
            			block.setType(Material.STRIPPED_BIRCH_WOOD);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.JUNGLE_WOOD) {
            			block.setType(Material.STRIPPED_JUNGLE_WOOD);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.ACACIA_WOOD) {
            			block.setType(Material.STRIPPED_ACACIA_WOOD);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.DARK_OAK_WOOD) {
            			block.setType(Material.STRIPPED_DARK_OAK_WOOD);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		else if (block.getType() == Material.MANGROVE_WOOD) {
            			block.setType(Material.STRIPPED_MANGROVE_WOOD);
            			Orientable o = (Orientable) block.getBlockData();
            			o.setAxis(bO.getAxis());
            			block.setBlockData(o);
            		}
            		// Same spreading step as every other allowing branch.
            		depth++;
            		for(BlockFace face : BlockFace.values()) {
            			stripTree(depth, block.getRelative(face), list, event);
            		}
            	}
        	}
        }
    }
}
