/* Stand-in for WorldGuard/WorldEdit, written for this project: a small working replacement with only what the plug-in calls, not the real WorldGuard. */
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.world.World;

public final class BukkitAdapter {
    private BukkitAdapter() {
    }

    public static World adapt(org.bukkit.World world) {
        return new World(world);
    }
}
