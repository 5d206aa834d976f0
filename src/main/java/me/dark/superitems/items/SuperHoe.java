/*
 * Gives a netherite hoe with custom model data 1 area effects. Each interaction with it records
 * which face of a block was clicked, keyed by player name, in the static blockFace map. A
 * right-click without sneaking then works a 3x3 patch. On soil it tills the eight surrounding soil
 * blocks into farmland, and on a wheat or beetroot crop it harvests every fully grown crop in the
 * 3x3 and replants it at age 0. Breaking a leaf or sculk block also breaks matching blocks in the
 * 3x3 plane chosen by the last stored face, so the interaction must come before the break. Every
 * area change is gated per chunk by WorldGuardHandler.isAllowedMine (or op) and, when the claims
 * hook is on, by claim ownership or admin override.
 */
package me.dark.superitems.items;

import java.util.ArrayList;
import java.util.HashMap;

import me.dark.superitems.Main;
import me.dark.superitems.worldguard.WorldGuardHandler;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Ageable;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SuperHoe implements Listener {

    /**
     * Supplies the ClaimsHook flag and the claimChunk handlers, and is passed to WorldGuardHandler
     * for each chunk check.
     */
    private Main plugin;
    /**
     * Written by getBlockFace and read by threeByThree; a player's entry is overwritten on each
     * later click with the hoe.
     */
    public static HashMap<String, Integer> blockFace = new HashMap<>();//Player name, block face (1 = top) (2 = north/south) (3 = east/west)

    public SuperHoe(Main plugin) {
        this.plugin = plugin;
    }

    //Material list
    //Wheat, Beetroot


    @EventHandler
    public void getBlockFace(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        ItemStack item = p.getItemInHand();
        boolean checkItem = false;
        // The item counts as the tool only when it is a netherite hoe whose custom model data is
        // exactly 1; every other item leaves both the map and the world untouched.
        if (item.getType() == Material.NETHERITE_HOE) {
            if (item.getItemMeta().hasCustomModelData()) {
                if (item.getItemMeta().getCustomModelData() == 1) {
                    checkItem = true;
                }
            }
        }
        // Read for every interaction, including left-clicks, so the face a player started breaking
        // on is already stored when the break event fires.
        BlockFace face = e.getBlockFace();
        //BlockFace and numbers
        //top = 1, north/south = 2, east/west = 3
        if (checkItem) {
            // DOWN is grouped with UP, so hitting a block from below still gives the horizontal
            // 3x3. Any face not listed leaves the stored value unchanged.
            if (face == BlockFace.UP || face == BlockFace.DOWN) {
                //top
                blockFace.put(p.getName(), 1);
            } else if (face == BlockFace.NORTH || face == BlockFace.SOUTH) {
                //n/s
                blockFace.put(p.getName(), 2);
            } else if (face == BlockFace.WEST || face == BlockFace.EAST) {
                //e/w
                blockFace.put(p.getName(), 3);
            }
        }


        if (checkItem) {
            // Left-clicks stop after recording the face; only a right-click on a block farms.
            if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                //Crops
                if (p.isSneaking()) {
                    // Sneaking returns after the face has been recorded, so it skips farming but
                    // still updates the map.
                    return;
                }
                // Clears grass, ferns or air above the clicked block. This happens before
                // threeByThreeFarm's cancellation and region checks.
                if (e.getClickedBlock().getRelative(BlockFace.UP).getType() == Material.AIR ||
                        e.getClickedBlock().getRelative(BlockFace.UP).getType() == Material.GRASS ||
                        e.getClickedBlock().getRelative(BlockFace.UP).getType() == Material.FERN ||
                        e.getClickedBlock().getRelative(BlockFace.UP).getType() == Material.LARGE_FERN ||
                        e.getClickedBlock().getRelative(BlockFace.UP).getType() == Material.TALL_GRASS) {
                    e.getClickedBlock().getRelative(BlockFace.UP).setType(Material.AIR);
                }
                //Soil List
                ArrayList<Material> blocks = new ArrayList<>();
                blocks.add(Material.GRASS_BLOCK);
                blocks.add(Material.DIRT);
                blocks.add(Material.DIRT_PATH);
                //Crop List
                ArrayList<Material> crops = new ArrayList<>();
                crops.add(Material.WHEAT);
                crops.add(Material.BEETROOTS);
                // Soil and crops are checked against the same clicked block. No block type is in
                // both lists, so a click either tills (on soil) or harvests (on a crop), never
                // both.
                threeByThreeFarm(blocks, crops, e);


            }
        }
    }

    /**
     * Runs two passes over the neighbours of the clicked block: a tilling pass over the eight ring
     * blocks, then a harvest pass over those eight plus the centre.
     */
    public void threeByThreeFarm(ArrayList<Material> list, ArrayList<Material> crops, PlayerInteractEvent e) {
        // A cancelled interaction leaves the patch unchanged.
        if (e.isCancelled()) {
            return;
        }
        Block mainBlock = e.getClickedBlock();
        ArrayList<Block> blocks = new ArrayList<>();
        blocks.add(mainBlock.getRelative(BlockFace.NORTH_WEST));
        blocks.add(mainBlock.getRelative(BlockFace.NORTH));
        blocks.add(mainBlock.getRelative(BlockFace.NORTH_EAST));
        blocks.add(mainBlock.getRelative(BlockFace.WEST));
        blocks.add(mainBlock.getRelative(BlockFace.EAST));
        blocks.add(mainBlock.getRelative(BlockFace.SOUTH_WEST));
        blocks.add(mainBlock.getRelative(BlockFace.SOUTH));
        blocks.add(mainBlock.getRelative(BlockFace.SOUTH_EAST));
        for (Block block : blocks) {
            // Both the neighbour and the clicked block must be soil. Clicking a crop therefore
            // tills nothing, and the clicked block itself is never turned to farmland here.
            if (list.contains(block.getType()) && list.contains(mainBlock.getType())) {
                // A neighbour is tilled only if the space above it is empty or holds one of these
                // plants, which is cleared so the farmland is not covered.
                if (block.getRelative(BlockFace.UP).getType() == Material.AIR ||
                        block.getRelative(BlockFace.UP).getType() == Material.GRASS ||
                        block.getRelative(BlockFace.UP).getType() == Material.FERN ||
                        block.getRelative(BlockFace.UP).getType() == Material.LARGE_FERN ||
                        block.getRelative(BlockFace.UP).getType() == Material.TALL_GRASS) {
                    // Skips any chunk where isAllowedMine returns false, unless the player is op.
                    // Each of the eight blocks is checked on its own, so a patch across a chunk
                    // border can be partly tilled.
                    if (!WorldGuardHandler.isAllowedMine(plugin, block.getChunk()) && !e.getPlayer().isOp()) {
                        continue;
                    }
                    // With the claims hook on, an unclaimed chunk is tilled freely. A claimed one
                    // is tilled only for its owner or a player with admin override; anyone else is
                    // silently skipped.
                    if (plugin.ClaimsHook) {
                        if (plugin.claimChunk.getChunkHandler().isClaimed(block.getChunk())) {
                            if (plugin.claimChunk.getChunkHandler().getOwner(block.getChunk()).equals(e.getPlayer().getUniqueId())) {
                                block.getRelative(BlockFace.UP).setType(Material.AIR);
                                block.setType(Material.FARMLAND);
                            } else if (plugin.claimChunk.getAdminOverrideHandler().hasOverride(e.getPlayer().getUniqueId())) {
                                block.getRelative(BlockFace.UP).setType(Material.AIR);
                                block.setType(Material.FARMLAND);
                            }
                        } else {
                            block.getRelative(BlockFace.UP).setType(Material.AIR);
                            block.setType(Material.FARMLAND);
                        }
                    } else {
                        block.getRelative(BlockFace.UP).setType(Material.AIR);
                        block.setType(Material.FARMLAND);
                    }
                }
            }
        }

        // The centre joins only the harvest pass, so a clicked crop is harvested along with its
        // ring.
        blocks.add(mainBlock);
        for (Block block : blocks) {
            // The same region and op rule as the tilling pass, written as a positive test instead
            // of a continue.
            if (WorldGuardHandler.isAllowedMine(plugin, block.getChunk()) || e.getPlayer().isOp()) {
                if (plugin.ClaimsHook) {
                    if (plugin.claimChunk.getChunkHandler().isClaimed(block.getChunk())) {
                        if (plugin.claimChunk.getChunkHandler().getOwner(block.getChunk()).equals(e.getPlayer().getUniqueId())) {
                            // The clicked block must also be a crop. This keeps a click on soil
                            // from harvesting neighbours and makes the Ageable cast below apply
                            // only to wheat or beetroots.
                            if (crops.contains(block.getType()) && crops.contains(mainBlock.getType())) {
                                Ageable ageable = (Ageable) block.getBlockData();
                                // Only crops at their maximum age are harvested; younger ones are
                                // left as they are.
                                if (ageable.getAge() == ageable.getMaximumAge()) {
                                    for (ItemStack stack : block.getDrops()) {
                                        // One wheat seed is taken from the drops to pay for
                                        // replanting, since the crop stays in place. A drop of 3
                                        // seeds becomes 2.
                                        if (stack.getType() == Material.WHEAT_SEEDS) {
                                            stack.setAmount(stack.getAmount() - 1);
                                        }
                                        // With no empty storage slot the stack drops at the crop;
                                        // otherwise it goes to the inventory.
                                        if (getEmptySlots(e.getPlayer()) <= 0) {
                                            block.getWorld().dropItemNaturally(block.getLocation(), stack);
                                        } else {
                                            e.getPlayer().getInventory().addItem(stack);
                                        }
                                    }
                                    // The block stays planted and restarts at age 0. The edited
                                    // data only takes effect once written back with setBlockData.
                                    ageable.setAge(0);
                                    block.setBlockData(ageable);
                                }
                            }
                        } else if (plugin.claimChunk.getAdminOverrideHandler().hasOverride(e.getPlayer().getUniqueId())) {
                            if (crops.contains(block.getType()) && crops.contains(mainBlock.getType())) {
                                Ageable ageable = (Ageable) block.getBlockData();
                                if (ageable.getAge() == ageable.getMaximumAge()) {
                                    for (ItemStack stack : block.getDrops()) {
                                        if (stack.getType() == Material.WHEAT_SEEDS) {
                                            stack.setAmount(stack.getAmount() - 1);
                                        }
                                        if (getEmptySlots(e.getPlayer()) <= 0) {
                                            block.getWorld().dropItemNaturally(block.getLocation(), stack);
                                        } else {
                                            e.getPlayer().getInventory().addItem(stack);
                                        }
                                    }
                                    ageable.setAge(0);
                                    block.setBlockData(ageable);
                                }
                            }
                        }
                    } else {
                        if (crops.contains(block.getType()) && crops.contains(mainBlock.getType())) {
                            Ageable ageable = (Ageable) block.getBlockData();
                            if (ageable.getAge() == ageable.getMaximumAge()) {
                                for (ItemStack stack : block.getDrops()) {
                                    if (stack.getType() == Material.WHEAT_SEEDS) {
                                        stack.setAmount(stack.getAmount() - 1);
                                    }
                                    if (getEmptySlots(e.getPlayer()) <= 0) {
                                        block.getWorld().dropItemNaturally(block.getLocation(), stack);
                                    } else {
                                        e.getPlayer().getInventory().addItem(stack);
                                    }
                                }
                                ageable.setAge(0);
                                block.setBlockData(ageable);
                            }
                        }
                    }
                } else {
                    if (crops.contains(block.getType()) && crops.contains(mainBlock.getType())) {
                        Ageable ageable = (Ageable) block.getBlockData();
                        if (ageable.getAge() == ageable.getMaximumAge()) {
                            for (ItemStack stack : block.getDrops()) {
                                if (stack.getType() == Material.WHEAT_SEEDS) {
                                    stack.setAmount(stack.getAmount() - 1);
                                }
                                if (getEmptySlots(e.getPlayer()) <= 0) {
                                    block.getWorld().dropItemNaturally(block.getLocation(), stack);
                                } else {
                                    e.getPlayer().getInventory().addItem(stack);
                                }
                            }
                            ageable.setAge(0);
                            block.setBlockData(ageable);
                        }
                    }
                }
            }
        }

        // The hand swings whenever soil or a crop was clicked, even if nothing in the patch
        // changed.
        if (list.contains(mainBlock.getType()) || crops.contains(mainBlock.getType())) {
            e.getPlayer().swingMainHand();
        }
    }

    /**
     * Counts the empty slots in the player's main storage by subtracting occupied slots from 36.
     * Null and air entries both count as empty. With 30 occupied slots the result is 6.
     */
    public int getEmptySlots(Player p) {
        Inventory inv = p.getInventory();

        ItemStack[] cont = inv.getStorageContents();

        int i = 0;
        for (ItemStack item : cont) {

            if (item != null) {
                if (item.getType() != Material.AIR) {
                    i++;
                }
            }
        }
        return 36 - i;
    }

    /**
     * Area-breaks only with the same hoe and only while not sneaking. The broken block itself is
     * left to the normal break.
     */
    @EventHandler
    public void onHoeBreak(BlockBreakEvent e) {
        Player p = e.getPlayer();
        ItemStack item = p.getItemInHand();

        boolean checkItem = false;
        if (item.getType() == Material.NETHERITE_HOE) {
            if (item.getItemMeta().hasCustomModelData()) {
                if (item.getItemMeta().getCustomModelData() == 1) {
                    checkItem = true;
                }
            }
        }
        if (checkItem) {
            if (p.isSneaking()) {
                return;
            }
            //Leaves
            ArrayList<Material> blocks = new ArrayList<>();
            blocks.add(Material.OAK_LEAVES);
            blocks.add(Material.SPRUCE_LEAVES);
            blocks.add(Material.BIRCH_LEAVES);
            blocks.add(Material.JUNGLE_LEAVES);
            blocks.add(Material.ACACIA_LEAVES);
            blocks.add(Material.DARK_OAK_LEAVES);
            blocks.add(Material.MANGROVE_LEAVES);
            blocks.add(Material.AZALEA_LEAVES);
            blocks.add(Material.FLOWERING_AZALEA_LEAVES);
            // Sculk sits in the list with the leaf types, so it gets the same 3x3 break.
            blocks.add(Material.SCULK);

            threeByThree(blocks, e);
        }
    }

    /**
     * Builds the eight blocks around the broken one in a plane picked from the stored face. Value
     * 1 gives the horizontal ring, 2 a vertical plane running east–west, and 3 a vertical plane
     * running north–south.
     */
    public void threeByThree(ArrayList<Material> list, BlockBreakEvent e) {
        // A break already cancelled by another listener breaks nothing extra.
        if (e.isCancelled()) {
            return;
        }
        Player player = e.getPlayer();
        ItemStack item = player.getItemInHand();
        Block mainBlock = e.getBlock();
        ArrayList<Block> blocks = new ArrayList<>();

        // Reads the face stored by getBlockFace during the left-click that started this break.
        // With none stored, only the broken block goes.
        if (blockFace.getOrDefault(player.getName(), 0) == 1) {
            blocks.add(mainBlock.getRelative(BlockFace.NORTH_WEST));
            blocks.add(mainBlock.getRelative(BlockFace.NORTH));
            blocks.add(mainBlock.getRelative(BlockFace.NORTH_EAST));
            blocks.add(mainBlock.getRelative(BlockFace.WEST));
            blocks.add(mainBlock.getRelative(BlockFace.EAST));
            blocks.add(mainBlock.getRelative(BlockFace.SOUTH_WEST));
            blocks.add(mainBlock.getRelative(BlockFace.SOUTH));
            blocks.add(mainBlock.getRelative(BlockFace.SOUTH_EAST));
            //North/ south
        } else if (blockFace.getOrDefault(player.getName(), 0) == 2) {
            blocks.add(mainBlock.getRelative(BlockFace.UP).getRelative(BlockFace.WEST));
            blocks.add(mainBlock.getRelative(BlockFace.UP));
            blocks.add(mainBlock.getRelative(BlockFace.UP).getRelative(BlockFace.EAST));
            blocks.add(mainBlock.getRelative(BlockFace.WEST));
            blocks.add(mainBlock.getRelative(BlockFace.EAST));
            blocks.add(mainBlock.getRelative(BlockFace.DOWN).getRelative(BlockFace.WEST));
            blocks.add(mainBlock.getRelative(BlockFace.DOWN));
            blocks.add(mainBlock.getRelative(BlockFace.DOWN).getRelative(BlockFace.EAST));
            //East/ West
        } else if (blockFace.getOrDefault(player.getName(), 0) == 3) {
            blocks.add(mainBlock.getRelative(BlockFace.UP).getRelative(BlockFace.NORTH));
            blocks.add(mainBlock.getRelative(BlockFace.UP));
            blocks.add(mainBlock.getRelative(BlockFace.UP).getRelative(BlockFace.SOUTH));
            blocks.add(mainBlock.getRelative(BlockFace.NORTH));
            blocks.add(mainBlock.getRelative(BlockFace.SOUTH));
            blocks.add(mainBlock.getRelative(BlockFace.DOWN).getRelative(BlockFace.NORTH));
            blocks.add(mainBlock.getRelative(BlockFace.DOWN));
            blocks.add(mainBlock.getRelative(BlockFace.DOWN).getRelative(BlockFace.SOUTH));
        }

        for (Block block : blocks) {
            // Both the neighbour and the originally broken block must be in the list. Breaking a
            // log with the hoe therefore affects only that log, and leaves next to it stay.
            if (list.contains(block.getType()) && list.contains(mainBlock.getType())) {
                // The same per-chunk region rule as the farming passes: skipped unless
                // isAllowedMine passes or the player is op.
                if (!WorldGuardHandler.isAllowedMine(plugin, block.getChunk()) && !e.getPlayer().isOp()) {
                    continue;
                }
                if (plugin.ClaimsHook) {
                    if (plugin.claimChunk.getChunkHandler().isClaimed(block.getChunk())) {
                        if (plugin.claimChunk.getChunkHandler().getOwner(block.getChunk()).equals(e.getPlayer().getUniqueId())) {
                            // Breaking with the held item applies that tool to the drops, the same
                            // way for each allowed claim case below.
                            block.breakNaturally(item);
                        } else if (plugin.claimChunk.getAdminOverrideHandler().hasOverride(player.getUniqueId())) {
                            block.breakNaturally(item);
                        }
                    } else {
                        block.breakNaturally(item);
                    }
                } else {
                    block.breakNaturally(item);
                }
            }
        }
    }


}
