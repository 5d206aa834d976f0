package me.dark.superitems.worldguard;

import me.dark.superitems.Main;

import org.bukkit.Chunk;

public class WorldGuardHandler {

    private static boolean loaded = false;

    /**
     * loaded stays false unless the flag was set up, and isAllowedMine then skips WorldGuard.
     */
    public static boolean init(Main plugin) {
        try {
            return loaded = WorldGuardApi._init(plugin);
        } catch (NoClassDefFoundError e) {
            // WorldGuard is not installed
            return false;
        }
    }

    /**
     * Check if a chunk is allowed for mining
     * @param chunk `Chunk` to check
     * @return !DENY
     */
    public static boolean isAllowedMine(Main p, Chunk chunk) {
        try {
            if (loaded) {
                return WorldGuardApi._isAllowedMine(p, chunk);
            }
        } catch (NoClassDefFoundError e) {
            // WorldGuard is not installed
        }
        // Without WorldGuard, every chunk is allowed.
        return true;
    }

}
