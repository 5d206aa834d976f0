package me.dark.superitems.worldguard;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.flags.StateFlag;

import me.dark.superitems.Main;

/**
 * All WorldGuard types are used here, and WorldGuardHandler catches NoClassDefFoundError from
 * calls into this class.
 */
class WorldGuardApi {

    private static final String SUPER_ITEMS_FLAG_NAME = "super-items";

    private static StateFlag FLAG_SUPER_ITEMS;

    /**
     * Registers the "super-items" StateFlag with default false. If the name is already registered,
     * the existing flag is reused when it is a StateFlag. Any other failure returns false.
     */
    static boolean _init(Main plugin) {

        // Register the flag
        FLAG_SUPER_ITEMS = new StateFlag( SUPER_ITEMS_FLAG_NAME, false );
        com.sk89q.worldguard.protection.flags.registry.FlagRegistry registry = WorldGuard.getInstance().getFlagRegistry();
        try {
            registry.register(FLAG_SUPER_ITEMS);
            return true;
        } catch (com.sk89q.worldguard.protection.flags.registry.FlagConflictException ignored) {
            org.bukkit.Bukkit.getLogger().info("Flag " + SUPER_ITEMS_FLAG_NAME + " is already registered with WorldGuard");
        } catch (Exception e) {
            org.bukkit.Bukkit.getLogger().severe("Failed to initialize WorldGuard support");
            e.printStackTrace();
            return false;
        }

        // If there was a conflict, check existing flag
        com.sk89q.worldguard.protection.flags.Flag<?> existing = registry.get(SUPER_ITEMS_FLAG_NAME);
        if (existing instanceof StateFlag) {
            FLAG_SUPER_ITEMS = (StateFlag) existing;
            return true;
        }

        // something went wrong
        org.bukkit.Bukkit.getLogger().severe("Failed to retrieve existing `superitems` StateFlag from WorldGuard flag registry");
        return false;
    }

    static boolean _isAllowedMine(Main p, org.bukkit.Chunk chunk) {
        try {

            // Get the region relevant to the chunk
            int cx = chunk.getX() << 4;
            // Converts chunk to block coordinates, so chunk 3 covers blocks 48 to 63.
            int cz = chunk.getZ() << 4;
            com.sk89q.worldedit.math.BlockVector3 pt1 = com.sk89q.worldedit.math.BlockVector3.at(cx, chunk.getWorld().getMinHeight(), cz);
            com.sk89q.worldedit.math.BlockVector3 pt2 = com.sk89q.worldedit.math.BlockVector3.at(cx+15, chunk.getWorld().getMaxHeight(), cz+15);
            // This query-only cuboid covers the whole chunk from the world's floor to its top and is
            // never added to the manager.
            com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion region = new com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion("_", pt1, pt2);

            // Get regions in the world
            com.sk89q.worldguard.protection.managers.RegionManager regionManager = WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(chunk.getWorld()));
            // A world without a region manager counts as denied, as does any exception below.
            if (regionManager == null) {
                return false;
            }

            // Get the set of regions to see if any of them disable super items on that block
            com.sk89q.worldguard.protection.ApplicableRegionSet regionsInChunk = regionManager.getApplicableRegions(region);
            // Any overlapping region set to DENY blocks the whole chunk, whatever its priority.
            // ALLOW and an unset flag both permit.
            for (com.sk89q.worldguard.protection.regions.ProtectedRegion regionIn : regionsInChunk) {
                StateFlag.State flag = regionIn.getFlag(FLAG_SUPER_ITEMS);
                if (flag == StateFlag.State.DENY) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
