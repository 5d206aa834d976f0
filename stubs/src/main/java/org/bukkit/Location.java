/* Stand-in for the Bukkit/Spigot server API, written for this project: a plain replacement that lets the plug-in run, not the real server. */
package org.bukkit;

import org.bukkit.util.Vector;

public class Location implements Cloneable {
    private final World world;
    private double x;
    private double y;
    private double z;
    private final float yaw;
    private final float pitch;

    public Location(World world, double x, double y, double z) {
        this(world, x, y, z, 0, 0);
    }

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /** Moves this location and returns it, as the server's does. */
    public Location subtract(double dx, double dy, double dz) {
        x -= dx;
        y -= dy;
        z -= dz;
        return this;
    }

    public double distance(Location o) {
        return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
    }

    /** The unit vector the location looks along, from its yaw and pitch in degrees. */
    public Vector getDirection() {
        double yawR = Math.toRadians(yaw);
        double pitchR = Math.toRadians(pitch);
        double xz = Math.cos(pitchR);
        return new Vector(-xz * Math.sin(yawR), -Math.sin(pitchR), xz * Math.cos(yawR));
    }

    @Override
    public Location clone() {
        return new Location(world, x, y, z, yaw, pitch);
    }
}
