/*
 * Installs the claims plug-in and a break-cancelling listener before SuperItems loads, then checks
 * that the axe, the Miner's Dream and the 3x3 tools respect WorldGuard regions, chunk claims and
 * cancelled breaks. Most tests fell a short tree and read the outcome from how many upper logs
 * remain.
 */
package me.dark.superitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import me.dark.claims.ClaimChunk;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.Test;

/** With the claims plug-in installed, and a protection listener enabled before SuperItems. */
class ProtectionTest extends PluginTest {
    private final ClaimChunk claims = new ClaimChunk();
    /**
     * Read on every break by the listener below; once set to true, every break is cancelled, the
     * player's own included.
     */
    private boolean cancelBreaks;

    @Override
    void beforeLoad() {
        server.enablePlugin("ClaimsPlugin", claims);
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onBreak(BlockBreakEvent e) {
                e.setCancelled(cancelBreaks);
            }
        }, claims);
    }

    /**
     * Builds a four-log column and breaks its bottom log: 3 logs left means the tree was kept, and
     * 0 means it was felled.
     */
    private int fellTreeAt(int x, int z) {
        fill(Material.OAK_LOG, x, 0, z, x, 3, z);
        player.breakBlock(at(x, 0, z), BlockFace.NORTH);
        return count(Material.OAK_LOG, x, 1, z, x, 3, z);
    }

    @Test
    void enableHooksTheClaimsPluginAndBuildsTheItems() {
        assertTrue(main.ClaimsHook);
        assertSame(claims, main.claimChunk);
        // The super axe item carries custom model data 1.
        assertEquals(1, ItemStacks.superAxe.getItemMeta().getCustomModelData());
    }

    @Test
    void worldGuardDenyStopsNonOperatorsOnly() {
        StateFlag flag = (StateFlag) WorldGuard.getInstance().getFlagRegistry().get("super-items");
        ProtectedCuboidRegion region = new ProtectedCuboidRegion("spawn", BlockVector3.at(0, 0, 0), BlockVector3.at(40, 100, 40));
        region.setFlag(flag, StateFlag.State.DENY);
        WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(world)).addRegion(region);
        give("super_axe");
        // The region covers 0..40 on x and z: the tree at 20,20 inside it is kept, the one at
        // 100,100 outside is felled, and an operator fells the one inside at 25,25.
        assertEquals(3, fellTreeAt(20, 20));
        assertEquals(0, fellTreeAt(100, 100));
        player.setOp(true);
        assertEquals(0, fellTreeAt(25, 25));
    }

    @Test
    void claimsLetTheOwnerUnclaimedChunksAndOverridesThrough() {
        Player olga = server.join("Olga");
        give("super_axe");
        // Olga owns the chunk holding 0,0 and Steve owns the one holding 32,0; chunks are 16
        // blocks wide, so 64,0 lies in an unclaimed chunk.
        claims.getChunkHandler().claimChunk(at(0, 0, 0).getChunk(), olga.getUniqueId());
        claims.getChunkHandler().claimChunk(at(32, 0, 0).getChunk(), player.getUniqueId());
        assertEquals(3, fellTreeAt(0, 0));
        assertEquals(0, fellTreeAt(32, 0));
        assertEquals(0, fellTreeAt(64, 0));
        claims.getAdminOverrideHandler().grantOverride(player.getUniqueId());
        // The override lets Steve fell a tree at 5,5 in Olga's chunk.
        assertEquals(0, fellTreeAt(5, 5));
    }

    @Test
    void minersDreamDigsOnlyTheOwnAndUnclaimedChunks() {
        Player olga = server.join("Olga");
        give("miners_dream");
        // Olga's chunk covers x -16..-1, so her half of the tunnel keeps its stone, 12 x 10 x 16
        // blocks, while x 0..12 is dug out, 13 x 10 x 16.
        claims.getChunkHandler().claimChunk(at(-1, 0, 0).getChunk(), olga.getUniqueId());
        fill(Material.STONE, -12, 19, 0, 12, 28, 15);
        player.teleport(new Location(world, 0.5, 20, -0.5));
        player.rightClick(at(0, 20, 0), BlockFace.NORTH);
        assertEquals(12 * 10 * 16, count(Material.STONE, -12, 19, 0, -1, 28, 15));
        assertEquals(13 * 10 * 16, count(Material.AIR, 0, 19, 0, 12, 28, 15));
    }

    @Test
    void aCancelledBreakStopsTheThreeByThree() {
        cancelBreaks = true;
        // With the break cancelled, no block of the 3x3 goes for any of the three tools, the
        // centre included.
        assertEquals(9, leftOfThreeByThree("super_pickaxe", Material.STONE));
        assertEquals(9, leftOfThreeByThree("super_shovel", Material.DIRT));
        assertEquals(9, leftOfThreeByThree("super_hoe", Material.SCULK));
    }
}
