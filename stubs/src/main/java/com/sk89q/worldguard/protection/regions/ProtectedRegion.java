/* Stand-in for WorldGuard/WorldEdit, written for this project: a small working replacement with only what the plug-in calls, not the real WorldGuard. */
package com.sk89q.worldguard.protection.regions;

import java.util.HashMap;
import java.util.Map;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.protection.flags.Flag;

/** A named box of blocks with the flags a server owner has set on it. */
public abstract class ProtectedRegion {
    private final String id;
    private final BlockVector3 min;
    private final BlockVector3 max;
    private final Map<Flag<?>, Object> flags = new HashMap<>();

    protected ProtectedRegion(String id, BlockVector3 a, BlockVector3 b) {
        this.id = id;
        this.min = BlockVector3.at(Math.min(a.x(), b.x()), Math.min(a.y(), b.y()), Math.min(a.z(), b.z()));
        this.max = BlockVector3.at(Math.max(a.x(), b.x()), Math.max(a.y(), b.y()), Math.max(a.z(), b.z()));
    }

    public String getId() {
        return id;
    }

    /** The value set on this region, or null when it is unset. */
    @SuppressWarnings("unchecked")
    public <V> V getFlag(Flag<V> flag) {
        return (V) flags.get(flag);
    }

    public <V> void setFlag(Flag<V> flag, V value) {
        flags.put(flag, value);
    }

    /** True when the two boxes share at least one block. */
    public boolean intersects(ProtectedRegion o) {
        return min.x() <= o.max.x() && o.min.x() <= max.x() && min.y() <= o.max.y() && o.min.y() <= max.y()
                && min.z() <= o.max.z() && o.min.z() <= max.z();
    }
}
