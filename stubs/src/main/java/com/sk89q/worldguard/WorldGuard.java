/* Stand-in for WorldGuard/WorldEdit, written for this project: a small working replacement with only what the plug-in calls, not the real WorldGuard. */
package com.sk89q.worldguard;

import java.util.HashMap;
import java.util.Map;

import com.sk89q.worldedit.world.World;
import com.sk89q.worldguard.protection.flags.registry.FlagRegistry;
import com.sk89q.worldguard.protection.managers.RegionManager;

/** One per JVM, as on a server: the flag registry and one region manager per world. */
public final class WorldGuard {
    private static final WorldGuard INSTANCE = new WorldGuard();

    private final FlagRegistry flagRegistry = new FlagRegistry();
    private final Platform platform = new Platform();

    public static WorldGuard getInstance() {
        return INSTANCE;
    }

    public FlagRegistry getFlagRegistry() {
        return flagRegistry;
    }

    public Platform getPlatform() {
        return platform;
    }

    public static final class Platform {
        private final RegionContainer regionContainer = new RegionContainer();

        public RegionContainer getRegionContainer() {
            return regionContainer;
        }
    }

    public static final class RegionContainer {
        private final Map<World, RegionManager> managers = new HashMap<>();

        public RegionManager get(World world) {
            return managers.computeIfAbsent(world, w -> new RegionManager());
        }
    }
}
