/* Stand-in for the Bukkit/Spigot server API, written for this project: a plain replacement that lets the plug-in run, not the real server. */
package org.bukkit;

/** A 16 by 16 column of the world; chunks are equal by world and coordinates. */
public class Chunk {
    private final World world;
    private final int x;
    private final int z;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Chunk c && c.world == world && c.x == x && c.z == z;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(System.identityHashCode(world), x, z);
    }
}
