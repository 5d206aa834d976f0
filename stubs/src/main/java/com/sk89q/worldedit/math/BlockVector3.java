/* Stand-in for WorldGuard/WorldEdit, written for this project: a small working replacement with only what the plug-in calls, not the real WorldGuard. */
package com.sk89q.worldedit.math;

public record BlockVector3(int x, int y, int z) {
    public static BlockVector3 at(int x, int y, int z) {
        return new BlockVector3(x, y, z);
    }
}
