/*
 * Turns a right-click with the Miner's Dream item into a large box of blocks cleared to air in the
 * direction the player faces. The interact handler matches the held item, checks the player's
 * height and the permission on the clicked block, and stores the clicked side in the shared
 * per-player map. For a horizontal side it also removes one item. It then passes a fixed material
 * list to the tunnel builder, which reads the side back from the map, walks the box with the six
 * ray helpers and clears each listed block that the WorldGuard and claim rules allow.
 */
package me.dark.superitems.items;

import java.util.ArrayList;
import java.util.HashMap;

import me.dark.superitems.ItemStacks;
import me.dark.superitems.Main;
import me.dark.superitems.worldguard.WorldGuardHandler;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Handles one event. The static map carries the clicked side from the handler to the tunnel
 * builder within the same call.
 */
public class MinersDream implements Listener {

    /**
     * Supplies the ClaimsHook flag and the claimChunk handler used by the claim tests, and is
     * passed to WorldGuardHandler.isAllowedMine for every chunk check.
     */
    private Main plugin;

    public MinersDream(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * Maps a player name to the side last clicked: 1 up, 2 north, 3 south, 4 west, 5 east, 6 down.
     * The handler writes the entry just before calling triggerMinersDream, which reads it back.
     * This class never removes entries, and because the map is static, every instance shares it.
     */
    public static HashMap<String, Integer> blockFace = new HashMap<>();

    /**
     * Runs for every interact event and narrows it to a right-click on a block while holding the
     * Miner's Dream. After the item matches, the checks run in this order: height, then permission
     * on the clicked block. A failing check returns before any item is taken or block changed, but
     * the event stays cancelled.
     */
    @EventHandler
    public void getBlockFace(PlayerInteractEvent e) {
        Player player = e.getPlayer();
        ItemStack itemInHand = player.getItemInHand();
        // For a right-click on a block, this is the side of the clicked block that was hit.
        BlockFace b = e.getBlockFace();
        // Left-clicks and clicks in the air fall through untouched, and those events are not
        // cancelled.
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK && itemInHand != null) {
            // The shared template stack is changed in place. Its amount is set to the held amount
            // because ItemStack.equals also compares amounts. Holding a stack of 5 sets the
            // template to 5, so the match depends on the other properties.
            ItemStack minersdream = ItemStacks.minersDream;
            minersdream.setAmount(itemInHand.getAmount());
            if (itemInHand.equals(minersdream)) {
                // Cancels the normal right-click effect once the item is recognised, even if a
                // later check refuses the use.
                e.setCancelled(true);
                // Set back to 1 so that removeItem below takes exactly one item, not the whole
                // held amount.
                minersdream.setAmount(1);
                // The arm swings before the height and permission checks, so a refused use still
                // shows the swing.
                player.swingMainHand();
                // Uses the player's own Y, not the clicked block's. At Y 39.9 the use goes ahead;
                // at 40.0 or above it is refused and the item is kept.
                if (player.getLocation().getY() >= 40) {
                    player.sendMessage("§cYou can't use the Miner's Dream at this Y level!");
                    return;
                }
                // Returns without a message when the clicked block fails canMine; no item is
                // taken.
                if (!canMine(e.getClickedBlock(), e)) {
                    return;
                }

                // The up and down sides store a code but take no item. triggerMinersDream has
                // branches only for codes 2 to 5, so these clicks clear nothing.
                if (b == BlockFace.UP) {
                    blockFace.put(player.getName(), 1);
                } else if (b == BlockFace.NORTH) {
                    blockFace.put(player.getName(), 2);
                    player.getInventory().removeItem(minersdream);
                } else if (b == BlockFace.SOUTH) {
                    blockFace.put(player.getName(), 3);
                    player.getInventory().removeItem(minersdream);
                } else if (b == BlockFace.WEST) {
                    blockFace.put(player.getName(), 4);
                    player.getInventory().removeItem(minersdream);
                } else if (b == BlockFace.EAST) {
                    blockFace.put(player.getName(), 5);
                    player.getInventory().removeItem(minersdream);
                } else if (b == BlockFace.DOWN) {
                    blockFace.put(player.getName(), 6);
                }

                // Only these types are turned to air; any other block inside the box stays. Water
                // and lava are listed, so fluids in the box are removed too. Air is not listed, so
                // a block visited a second time is skipped.
                ArrayList<Material> blocks = new ArrayList<>();
                blocks.add(Material.STONE);
                blocks.add(Material.COBBLESTONE);
                blocks.add(Material.GRANITE);
                blocks.add(Material.DIORITE);
                blocks.add(Material.ANDESITE);
                blocks.add(Material.DEEPSLATE);
                blocks.add(Material.COBBLED_DEEPSLATE);
                blocks.add(Material.DIRT);
                blocks.add(Material.GRAVEL);
                blocks.add(Material.CLAY);
                blocks.add(Material.TUFF);
                blocks.add(Material.WATER);
                blocks.add(Material.LAVA);

                // The list is built fresh on each click. The builder gets the clicked block and
                // the player from the event.
                triggerMinersDream(blocks, e);
            }
        }
    }

    /**
     * Digs a box chosen by the stored side code, using the same frame for each code. The frame is
     * a vertical column from one block below the clicked block to eight above it, a lateral row of
     * 12 blocks each way from every column block, and from every row block a ray 120 blocks deep
     * away from the player. Example: 10 layers times 25 columns times 121 depth gives 30,250
     * positions, with a few visited twice.
     */
    public void triggerMinersDream(ArrayList<Material> list, PlayerInteractEvent e) {
        Player player = e.getPlayer();
        Block mainBlock = e.getClickedBlock();

        // Unboxes the map value. The handler stores an entry just before this call; a direct call
        // for a player with no entry would throw a NullPointerException.
        int face = blockFace.get(player.getName());

        // North
        if (face == 2) {
            // Radius 8 yields 9 blocks: the clicked block and the eight above it. Each is cleared
            // only if its type is listed and canMine allows it.
            for (Block b : getBlocksUp(8, mainBlock, e)) {
                if (list.contains(b.getType()) && canMine(b, e))
                    b.setType(Material.AIR);

                // Radius 12 yields 13 blocks, starting at b itself and reaching 12 blocks west.
                for (Block bN : getBlocksWest(12, b, e)) {
                    if (list.contains(bN.getType()) && canMine(bN, e))
                        bN.setType(Material.AIR);

                    // Radius 120 yields 121 blocks from the row block southward. These blocks use
                    // the same WorldGuard and claim test as canMine, written out inline.
                    for (Block bE : getBlocksSouth(120, bN, e)) {

                        // The inline form of canMine starts with the WorldGuard check on the
                        // chunk.
                        if (WorldGuardHandler.isAllowedMine(plugin, bE.getChunk())) {
                            if (plugin.ClaimsHook) {
                                // With the claims hook on, a claimed chunk is cleared only for its
                                // owner, and getOwner is reached only after isClaimed is true. A
                                // chunk claimed by another player matches neither branch and is
                                // left alone.
                                if (plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && plugin.claimChunk.getChunkHandler().getOwner(bE.getChunk()).equals(e.getPlayer().getUniqueId())) {
                                    if (list.contains(bE.getType()))
                                        bE.setType(Material.AIR);
                                } else if (!plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && (list.contains(bE.getType()))) {
                                    bE.setType(Material.AIR);
                                }

                            } else if (list.contains(bE.getType()))
                                bE.setType(Material.AIR);
                        }

                    }

                }

                // The east row also starts at b, so b is tested again. If it was cleared, it is
                // now air, which is not in the list.
                for (Block bS : getBlocksEast(12, b, e)) {
                    if (list.contains(bS.getType()) && canMine(bS, e))
                        bS.setType(Material.AIR);

                    // The depth ray runs south from each east-row block, just as it does for the
                    // west row above.
                    for (Block bE : getBlocksSouth(120, bS, e)) {

                        if (WorldGuardHandler.isAllowedMine(plugin, bE.getChunk())) {
                            if (plugin.ClaimsHook) {
                                if (plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && plugin.claimChunk.getChunkHandler().getOwner(bE.getChunk()).equals(e.getPlayer().getUniqueId())) {
                                    if (list.contains(bE.getType()))
                                        bE.setType(Material.AIR);
                                } else if (!plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && (list.contains(bE.getType()))) {
                                    bE.setType(Material.AIR);
                                }

                            } else if (list.contains(bE.getType()))
                                bE.setType(Material.AIR);
                        }

                    }
                }
            }

            // Radius 1 yields the clicked block and the one below it, so the clicked layer is
            // walked a second time. Blocks already cleared do not change.
            for (Block b : getBlocksDown(1, mainBlock, e)) {
                if (list.contains(b.getType()) && canMine(b, e))
                    b.setType(Material.AIR);

                for (Block bN : getBlocksWest(12, b, e)) {
                    if (list.contains(bN.getType()) && canMine(bN, e))
                        bN.setType(Material.AIR);

                    for (Block bE : getBlocksSouth(120, bN, e)) {

                        if (WorldGuardHandler.isAllowedMine(plugin, bE.getChunk())) {
                            if (plugin.ClaimsHook) {
                                if (plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && plugin.claimChunk.getChunkHandler().getOwner(bE.getChunk()).equals(e.getPlayer().getUniqueId())) {
                                    if (list.contains(bE.getType()))
                                        bE.setType(Material.AIR);
                                } else if (!plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && (list.contains(bE.getType()))) {
                                    bE.setType(Material.AIR);
                                }

                            } else if (list.contains(bE.getType()))
                                bE.setType(Material.AIR);
                        }

                    }

                }

                for (Block bS : getBlocksEast(12, b, e)) {
                    if (list.contains(bS.getType()) && canMine(bS, e))
                        bS.setType(Material.AIR);

                    for (Block bE : getBlocksSouth(120, bS, e)) {

                        if (WorldGuardHandler.isAllowedMine(plugin, bE.getChunk())) {
                            if (plugin.ClaimsHook) {
                                if (plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && plugin.claimChunk.getChunkHandler().getOwner(bE.getChunk()).equals(e.getPlayer().getUniqueId())) {
                                    if (list.contains(bE.getType()))
                                        bE.setType(Material.AIR);
                                } else if (!plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && (list.contains(bE.getType()))) {
                                    bE.setType(Material.AIR);
                                }

                            } else if (list.contains(bE.getType()))
                                bE.setType(Material.AIR);
                        }

                    }
                }
            }
            // Stops here so the later branches are not tested for this click.
            return;
        }

        // South
        if (face == 3) {

            // South side: the same frame as code 2, with the depth rays going north instead of
            // south.
            for (Block b : getBlocksUp(8, mainBlock, e)) {
                if (list.contains(b.getType()) && canMine(b, e))
                    b.setType(Material.AIR);

                for (Block bN : getBlocksWest(12, b, e)) {
                    if (list.contains(bN.getType()) && canMine(bN, e))
                        bN.setType(Material.AIR);

                    // Depth runs north, away from a player standing south of the block.
                    for (Block bE : getBlocksNorth(120, bN, e)) {

                        if (WorldGuardHandler.isAllowedMine(plugin, bE.getChunk())) {
                            if (plugin.ClaimsHook) {
                                if (plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && plugin.claimChunk.getChunkHandler().getOwner(bE.getChunk()).equals(e.getPlayer().getUniqueId())) {
                                    if (list.contains(bE.getType()))
                                        bE.setType(Material.AIR);
                                } else if (!plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && (list.contains(bE.getType()))) {
                                    bE.setType(Material.AIR);
                                }

                            } else if (list.contains(bE.getType()))
                                bE.setType(Material.AIR);
                        }

                    }

                }

                for (Block bS : getBlocksEast(12, b, e)) {
                    if (list.contains(bS.getType()) && canMine(bS, e))
                        bS.setType(Material.AIR);

                    for (Block bE : getBlocksNorth(120, bS, e)) {

                        if (WorldGuardHandler.isAllowedMine(plugin, bE.getChunk())) {
                            if (plugin.ClaimsHook) {
                                if (plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && plugin.claimChunk.getChunkHandler().getOwner(bE.getChunk()).equals(e.getPlayer().getUniqueId())) {
                                    if (list.contains(bE.getType()))
                                        bE.setType(Material.AIR);
                                } else if (!plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && (list.contains(bE.getType()))) {
                                    bE.setType(Material.AIR);
                                }

                            } else if (list.contains(bE.getType()))
                                bE.setType(Material.AIR);
                        }
                    }
                }
            }

            // Lower layer for code 3: the clicked block and the one below, with the same rows and
            // northward depth.
            for (Block b : getBlocksDown(1, mainBlock, e)) {
                if (list.contains(b.getType()) && canMine(b, e))
                    b.setType(Material.AIR);

                for (Block bN : getBlocksWest(12, b, e)) {
                    if (list.contains(bN.getType()) && canMine(bN, e))
                        bN.setType(Material.AIR);

                    for (Block bE : getBlocksNorth(120, bN, e)) {

                        if (WorldGuardHandler.isAllowedMine(plugin, bE.getChunk())) {
                            if (plugin.ClaimsHook) {
                                if (plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && plugin.claimChunk.getChunkHandler().getOwner(bE.getChunk()).equals(e.getPlayer().getUniqueId())) {
                                    if (list.contains(bE.getType()))
                                        bE.setType(Material.AIR);
                                } else if (!plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && (list.contains(bE.getType()))) {
                                    bE.setType(Material.AIR);
                                }

                            } else if (list.contains(bE.getType()))
                                bE.setType(Material.AIR);
                        }

                    }

                }

                for (Block bS : getBlocksEast(12, b, e)) {
                    if (list.contains(bS.getType()) && canMine(bS, e))
                        bS.setType(Material.AIR);

                    for (Block bE : getBlocksNorth(120, bS, e)) {

                        if (WorldGuardHandler.isAllowedMine(plugin, bE.getChunk())) {
                            if (plugin.ClaimsHook) {
                                if (plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && plugin.claimChunk.getChunkHandler().getOwner(bE.getChunk()).equals(e.getPlayer().getUniqueId())) {
                                    if (list.contains(bE.getType()))
                                        bE.setType(Material.AIR);
                                } else if (!plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && (list.contains(bE.getType()))) {
                                    bE.setType(Material.AIR);
                                }

                            } else if (list.contains(bE.getType()))
                                bE.setType(Material.AIR);
                        }

                    }
                }
            }
            return;
        }

        // West
        if (face == 4) {
            // West side: the player stands west of the block, so the lateral rows run north and
            // south and the depth rays run east.
            for (Block b : getBlocksUp(8, mainBlock, e)) {
                if (list.contains(b.getType()) && canMine(b, e))
                    b.setType(Material.AIR);

                // North row of 13 blocks from each column block; the south row below covers the
                // other side.
                for (Block bN : getBlocksNorth(12, b, e)) {
                    if (list.contains(bN.getType()) && canMine(bN, e))
                        bN.setType(Material.AIR);

                    // Depth of 121 blocks eastward, checked with the same inline rules.
                    for (Block bE : getBlocksEast(120, bN, e)) {

                        if (WorldGuardHandler.isAllowedMine(plugin, bE.getChunk())) {
                            if (plugin.ClaimsHook) {
                                if (plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && plugin.claimChunk.getChunkHandler().getOwner(bE.getChunk()).equals(e.getPlayer().getUniqueId())) {
                                    if (list.contains(bE.getType()))
                                        bE.setType(Material.AIR);
                                } else if (!plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && (list.contains(bE.getType()))) {
                                    bE.setType(Material.AIR);
                                }

                            } else if (list.contains(bE.getType()))
                                bE.setType(Material.AIR);
                        }

                    }

                }

                for (Block bS : getBlocksSouth(12, b, e)) {
                    if (list.contains(bS.getType()) && canMine(bS, e))
                        bS.setType(Material.AIR);

                    for (Block bE : getBlocksEast(120, bS, e)) {

                        if (WorldGuardHandler.isAllowedMine(plugin, bE.getChunk())) {
                            if (plugin.ClaimsHook) {
                                if (plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && plugin.claimChunk.getChunkHandler().getOwner(bE.getChunk()).equals(e.getPlayer().getUniqueId())) {
                                    if (list.contains(bE.getType()))
                                        bE.setType(Material.AIR);
                                } else if (!plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && (list.contains(bE.getType()))) {
                                    bE.setType(Material.AIR);
                                }

                            } else if (list.contains(bE.getType()))
                                bE.setType(Material.AIR);
                        }

                    }
                }
            }

            // Lower layer for code 4: the clicked block and the one below, with the same rows and
            // eastward depth.
            for (Block b : getBlocksDown(1, mainBlock, e)) {
                if (list.contains(b.getType()) && canMine(b, e))
                    b.setType(Material.AIR);

                for (Block bN : getBlocksNorth(12, b, e)) {
                    if (list.contains(bN.getType()) && canMine(bN, e))
                        bN.setType(Material.AIR);

                    for (Block bE : getBlocksEast(120, bN, e)) {

                        if (WorldGuardHandler.isAllowedMine(plugin, bE.getChunk())) {
                            if (plugin.ClaimsHook) {
                                if (plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && plugin.claimChunk.getChunkHandler().getOwner(bE.getChunk()).equals(e.getPlayer().getUniqueId())) {
                                    if (list.contains(bE.getType()))
                                        bE.setType(Material.AIR);
                                } else if (!plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && (list.contains(bE.getType()))) {
                                    bE.setType(Material.AIR);
                                }

                            } else if (list.contains(bE.getType()))
                                bE.setType(Material.AIR);
                        }

                    }

                }

                for (Block bS : getBlocksSouth(12, b, e)) {
                    if (list.contains(bS.getType()) && canMine(bS, e))
                        bS.setType(Material.AIR);

                    for (Block bE : getBlocksEast(120, bS, e)) {

                        if (WorldGuardHandler.isAllowedMine(plugin, bE.getChunk())) {
                            if (plugin.ClaimsHook) {
                                if (plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && plugin.claimChunk.getChunkHandler().getOwner(bE.getChunk()).equals(e.getPlayer().getUniqueId())) {
                                    if (list.contains(bE.getType()))
                                        bE.setType(Material.AIR);
                                } else if (!plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && (list.contains(bE.getType()))) {
                                    bE.setType(Material.AIR);
                                }

                            } else if (list.contains(bE.getType()))
                                bE.setType(Material.AIR);
                        }
                    }
                }
            }
            return;
        }

        // East
        if (face == 5) {
            // East side: lateral rows run north and south, and depth rays run west. This is the
            // last branch, so it needs no return.
            for (Block b : getBlocksUp(8, mainBlock, e)) {
                if (list.contains(b.getType()) && canMine(b, e))
                    b.setType(Material.AIR);

                for (Block bN : getBlocksNorth(12, b, e)) {
                    if (list.contains(bN.getType()) && canMine(bN, e))
                        bN.setType(Material.AIR);

                    // Depth runs west from each north-row block.
                    for (Block bE : getBlocksWest(120, bN, e)) {

                        if (WorldGuardHandler.isAllowedMine(plugin, bE.getChunk())) {
                            if (plugin.ClaimsHook) {
                                if (plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && plugin.claimChunk.getChunkHandler().getOwner(bE.getChunk()).equals(e.getPlayer().getUniqueId())) {
                                    if (list.contains(bE.getType()))
                                        bE.setType(Material.AIR);
                                } else if (!plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && (list.contains(bE.getType()))) {
                                    bE.setType(Material.AIR);
                                }

                            } else if (list.contains(bE.getType()))
                                bE.setType(Material.AIR);
                        }

                    }

                }

                for (Block bS : getBlocksSouth(12, b, e)) {
                    if (list.contains(bS.getType()) && canMine(bS, e))
                        bS.setType(Material.AIR);

                    for (Block bE : getBlocksWest(120, bS, e)) {

                        if (WorldGuardHandler.isAllowedMine(plugin, bE.getChunk())) {
                            if (plugin.ClaimsHook) {
                                if (plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && plugin.claimChunk.getChunkHandler().getOwner(bE.getChunk()).equals(e.getPlayer().getUniqueId())) {
                                    if (list.contains(bE.getType()))
                                        bE.setType(Material.AIR);
                                } else if (!plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && (list.contains(bE.getType()))) {
                                    bE.setType(Material.AIR);
                                }

                            } else if (list.contains(bE.getType()))
                                bE.setType(Material.AIR);
                        }

                    }
                }
            }

            // Lower layer for code 5, as in the other branches.
            for (Block b : getBlocksDown(1, mainBlock, e)) {
                if (list.contains(b.getType()) && canMine(b, e))
                    b.setType(Material.AIR);

                for (Block bN : getBlocksNorth(12, b, e)) {
                    if (list.contains(bN.getType()) && canMine(bN, e))
                        bN.setType(Material.AIR);

                    for (Block bE : getBlocksWest(120, bN, e)) {

                        if (WorldGuardHandler.isAllowedMine(plugin, bE.getChunk())) {
                            if (plugin.ClaimsHook) {
                                if (plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && plugin.claimChunk.getChunkHandler().getOwner(bE.getChunk()).equals(e.getPlayer().getUniqueId())) {
                                    if (list.contains(bE.getType()))
                                        bE.setType(Material.AIR);
                                } else if (!plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && (list.contains(bE.getType()))) {
                                    bE.setType(Material.AIR);
                                }

                            } else if (list.contains(bE.getType()))
                                bE.setType(Material.AIR);
                        }

                    }

                }

                for (Block bS : getBlocksSouth(12, b, e)) {
                    if (list.contains(bS.getType()) && canMine(bS, e))
                        bS.setType(Material.AIR);

                    for (Block bE : getBlocksWest(120, bS, e)) {

                        if (WorldGuardHandler.isAllowedMine(plugin, bE.getChunk())) {
                            if (plugin.ClaimsHook) {
                                if (plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && plugin.claimChunk.getChunkHandler().getOwner(bE.getChunk()).equals(e.getPlayer().getUniqueId())) {
                                    if (list.contains(bE.getType()))
                                        bE.setType(Material.AIR);
                                } else if (!plugin.claimChunk.getChunkHandler().isClaimed(bE.getChunk()) && (list.contains(bE.getType()))) {
                                    bE.setType(Material.AIR);
                                }

                            } else if (list.contains(bE.getType()))
                                bE.setType(Material.AIR);
                        }

                    }
                }
            }

        }
    }

    /**
     * The tunnel's rules for one block: WorldGuard allows its chunk and, with the claims hook, the
     * chunk is unclaimed or the player's own.
     */
    private boolean canMine(Block block, PlayerInteractEvent e) {
        // The short-circuit order matters. isAllowedMine is checked first, the claim handler is
        // used only when ClaimsHook is true, and getOwner runs only for a chunk that isClaimed
        // reports as claimed.
        return WorldGuardHandler.isAllowedMine(plugin, block.getChunk()) && (!plugin.ClaimsHook
                || !plugin.claimChunk.getChunkHandler().isClaimed(block.getChunk())
                || plugin.claimChunk.getChunkHandler().getOwner(block.getChunk()).equals(e.getPlayer().getUniqueId()));
    }

    /**
     * Returns a straight line of radius plus one blocks: the start block first, then one block per
     * step upward. A radius of 0 or below returns only the start block. Example: radius 8 from Y
     * 20 gives Y 20 to 28.
     */
    public ArrayList<Block> getBlocksUp(int radius, Block mainBlock, PlayerInteractEvent e) {
        ArrayList<Block> blocks = new ArrayList<>();
        Block b = mainBlock;
        blocks.add(b);
        for (int i = 1; i <= radius; i++) {
            // getRelative moves exactly one block per step, so entry i in the list is i blocks
            // from the start.
            b = b.getRelative(BlockFace.UP);
            blocks.add(b);
        }

        return blocks;
    }

    /**
     * The same walk downward; radius 1 from Y 20 gives Y 20 and 19.
     */
    public ArrayList<Block> getBlocksDown(int radius, Block mainBlock, PlayerInteractEvent e) {
        ArrayList<Block> blocks = new ArrayList<>();
        Block b = mainBlock;
        blocks.add(b);
        for (int i = 1; i <= radius; i++) {
            b = b.getRelative(BlockFace.DOWN);
            blocks.add(b);
        }

        return blocks;
    }

    /**
     * The same walk toward negative Z, which Bukkit calls north; radius 12 gives 13 blocks.
     */
    public ArrayList<Block> getBlocksNorth(int radius, Block mainBlock, PlayerInteractEvent e) {
        ArrayList<Block> blocks = new ArrayList<>();
        Block b = mainBlock;
        blocks.add(b);
        for (int i = 1; i <= radius; i++) {
            b = b.getRelative(BlockFace.NORTH);
            blocks.add(b);
        }

        return blocks;
    }

    /**
     * The same walk toward positive Z; radius 120 gives the 121-block depth rays.
     */
    public ArrayList<Block> getBlocksSouth(int radius, Block mainBlock, PlayerInteractEvent e) {
        ArrayList<Block> blocks = new ArrayList<>();
        Block b = mainBlock;
        blocks.add(b);
        for (int i = 1; i <= radius; i++) {
            b = b.getRelative(BlockFace.SOUTH);
            blocks.add(b);
        }

        return blocks;
    }

    /**
     * The same walk toward positive X; radius 12 gives 13 blocks.
     */
    public ArrayList<Block> getBlocksEast(int radius, Block mainBlock, PlayerInteractEvent e) {
        ArrayList<Block> blocks = new ArrayList<>();
        Block b = mainBlock;
        blocks.add(b);
        for (int i = 1; i <= radius; i++) {
            b = b.getRelative(BlockFace.EAST);
            blocks.add(b);
        }

        return blocks;
    }

    /**
     * The same walk toward negative X; radius 120 gives 121 blocks.
     */
    public ArrayList<Block> getBlocksWest(int radius, Block mainBlock, PlayerInteractEvent e) {
        ArrayList<Block> blocks = new ArrayList<>();
        Block b = mainBlock;
        blocks.add(b);
        for (int i = 1; i <= radius; i++) {
            b = b.getRelative(BlockFace.WEST);
            blocks.add(b);
        }

        return blocks;
    }

}
