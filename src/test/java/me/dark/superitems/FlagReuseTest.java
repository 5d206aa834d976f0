/*
 * Registers a StateFlag named super-items with WorldGuard in beforeLoad, which PluginTest runs
 * between creating the server and loading the plug-in. The test then checks that the load adopts
 * that flag instead of failing, and that a DENY set through this very object stops the pickaxe.
 */
package me.dark.superitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.junit.jupiter.api.Test;

class FlagReuseTest extends PluginTest {
    private final StateFlag existing = new StateFlag("super-items", true);

    @Override
    void beforeLoad() {
        // The registry belongs to the one WorldGuard instance, and registering a second flag of
        // the same name throws FlagConflictException.
        WorldGuard.getInstance().getFlagRegistry().register(existing);
    }

    @Test
    void anExistingStateFlagOfTheNameIsReused() {
        assertTrue(server.getLog().contains("[INFO] Flag super-items is already registered with WorldGuard"), server.getLog()::toString);
        assertTrue(server.getLog().contains("[INFO] [SuperItems] WorldGuard support enabled."));

        ProtectedCuboidRegion region = new ProtectedCuboidRegion("mine", BlockVector3.at(0, 0, 0), BlockVector3.at(15, 20, 15));
        region.setFlag(existing, StateFlag.State.DENY);
        WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(world)).addRegion(region);
        give("super_pickaxe");
        fill(Material.STONE, 4, 0, 4, 6, 0, 6);
        player.breakBlock(at(5, 0, 5), BlockFace.UP);
        // The layer of nine stones loses only the broken centre, so eight remain; the deny is read
        // through the reused flag, and Steve is not an operator.
        assertEquals(8, count(Material.STONE, 4, 0, 4, 6, 0, 6));
    }
}
