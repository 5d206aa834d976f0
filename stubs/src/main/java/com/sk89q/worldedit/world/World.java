/* Stand-in for WorldGuard/WorldEdit, written for this project: a small working replacement with only what the plug-in calls, not the real WorldGuard. */
package com.sk89q.worldedit.world;

/** A server world as WorldEdit sees it; equal when it is the same server world. */
public final class World {
    private final org.bukkit.World world;

    public World(org.bukkit.World world) {
        this.world = world;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof World w && w.world == world;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(world);
    }
}
