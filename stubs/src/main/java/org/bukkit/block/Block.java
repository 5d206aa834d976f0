/* Stand-in for the Bukkit/Spigot server API, written for this project: a plain replacement that lets the plug-in run, not the real server. */
package org.bukkit.block;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

/** One position in a world; its type and data live in the world. */
public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return world.getData(x, y, z).getMaterial();
    }

    /** Sets the type, and the data to that type's defaults. */
    public void setType(Material type) {
        world.setData(x, y, z, type.createBlockData());
    }

    public BlockData getBlockData() {
        return world.getData(x, y, z).clone();
    }

    public void setBlockData(BlockData data) {
        world.setData(x, y, z, data.clone());
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    public Chunk getChunk() {
        return new Chunk(world, x >> 4, z >> 4);
    }

    /**
     * What breaking the block drops: nothing for air and fluids; a crop drops its seed, and when
     * fully grown also its crop and a second seed; any other block drops its own item.
     */
    public Collection<ItemStack> getDrops() {
        List<ItemStack> drops = new ArrayList<>();
        Material type = getType();
        BlockData data = world.getData(x, y, z);
        if (data instanceof Ageable crop) {
            boolean ripe = crop.getAge() == crop.getMaximumAge();
            Material seed = type == Material.WHEAT ? Material.WHEAT_SEEDS : Material.BEETROOT_SEEDS;
            if (ripe) {
                drops.add(new ItemStack(type == Material.WHEAT ? Material.WHEAT : Material.BEETROOT));
            }
            drops.add(new ItemStack(seed, ripe ? 2 : 1));
        } else if (type != Material.AIR && type != Material.VOID_AIR && type != Material.WATER && type != Material.LAVA) {
            drops.add(new ItemStack(type));
        }
        return drops;
    }

    /** Drops the block's items into the world and leaves air; false when there was only air. */
    public boolean breakNaturally(ItemStack tool) {
        if (getType() == Material.AIR) {
            return false;
        }
        for (ItemStack drop : getDrops()) {
            world.dropItemNaturally(getLocation(), drop);
        }
        setType(Material.AIR);
        return true;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public int getY() {
        return y;
    }
}
