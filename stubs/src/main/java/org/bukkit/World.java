/* Stand-in for the Bukkit/Spigot server API, written for this project: a plain replacement that lets the plug-in run, not the real server. */
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

/**
 * A world as a map of positions to block data: AIR where nothing is set, VOID_AIR below the floor
 * at Y -64. Dropped items and spawned particles are kept for the host to read.
 */
public class World {
    public static final int MIN_HEIGHT = -64;

    private record Position(int x, int y, int z) {
    }

    private final Map<Position, BlockData> blocks = new HashMap<>();
    private final List<ItemStack> droppedItems = new ArrayList<>();
    private final List<Particle> particles = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Block getBlockAt(Location l) {
        return getBlockAt((int) Math.floor(l.getX()), (int) Math.floor(l.getY()), (int) Math.floor(l.getZ()));
    }

    public BlockData getData(int x, int y, int z) {
        if (y < MIN_HEIGHT) {
            return new BlockData(Material.VOID_AIR);
        }
        BlockData data = blocks.get(new Position(x, y, z));
        return data == null ? new BlockData(Material.AIR) : data;
    }

    public void setData(int x, int y, int z, BlockData data) {
        if (data.getMaterial() == Material.AIR) {
            blocks.remove(new Position(x, y, z));
        } else if (y >= MIN_HEIGHT) {
            blocks.put(new Position(x, y, z), data);
        }
    }

    public int getMinHeight() {
        return MIN_HEIGHT;
    }

    /** One above the highest block, as the server's is. */
    public int getMaxHeight() {
        return 320;
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        droppedItems.add(item.clone());
    }

    public void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        particles.add(particle);
    }

    public List<ItemStack> getDroppedItems() {
        return droppedItems;
    }

    public List<Particle> getParticles() {
        return particles;
    }
}
