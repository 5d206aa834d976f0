/*
 * Exercises each super item in the world of a fresh server. Each test gives the item to Steve and
 * builds blocks with fill or at, then acts through breakBlock or rightClick and counts what is
 * left with count or amountOf.
 */
package me.dark.superitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.Axis;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.Orientable;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ItemsTest extends PluginTest {

    /**
     * Adds up the amounts of every stack of the given type across the storage slots, skipping
     * empty ones.
     */
    private int amountOf(Player p, Material type) {
        return Arrays.stream(p.getInventory().getStorageContents()).filter(Objects::nonNull)
                .filter(i -> i.getType() == type).mapToInt(ItemStack::getAmount).sum();
    }

    private void crop(Block block, int age) {
        // Age 7 is the ripe wheat the harvest tests use; any lower age counts as still growing.
        Ageable wheat = (Ageable) Material.WHEAT.createBlockData();
        wheat.setAge(age);
        block.setBlockData(wheat);
    }

    @Test
    void superBookOnTheAnvilMakesAnUnbreakableCopy() {
        give("super_book");
        AnvilInventory anvil = new AnvilInventory();
        anvil.setItem(0, new ItemStack(Material.NETHERITE_AXE));
        anvil.setItem(1, player.getInventory().getItem(0));
        assertEquals(Material.NETHERITE_AXE, anvil.getItem(2).getType());
        assertTrue(anvil.getItem(2).getItemMeta().isUnbreakable());
        assertEquals(10, anvil.getRepairCost());

        anvil.setItem(1, new ItemStack(Material.ENCHANTED_BOOK));
        assertNull(anvil.getItem(2));
    }

    @Test
    void axeStripsKeepingTheAxisAndFellsTheTree() {
        give("super_axe");
        // Builds a five-log column with a diagonal branch at the top and turns the top log
        // sideways, so stripping has a joined branch and an axis to keep.
        fill(Material.OAK_LOG, 0, 0, 0, 0, 4, 0);
        at(1, 4, 1).setType(Material.OAK_LOG);
        Orientable sideways = (Orientable) at(0, 4, 0).getBlockData();
        sideways.setAxis(Axis.X);
        at(0, 4, 0).setBlockData(sideways);

        player.rightClick(at(0, 2, 0), BlockFace.NORTH);
        assertEquals(5, count(Material.STRIPPED_OAK_LOG, 0, 0, 0, 0, 4, 0));
        assertEquals(Material.STRIPPED_OAK_LOG, at(1, 4, 1).getType());
        assertEquals(Axis.X, ((Orientable) at(0, 4, 0).getBlockData()).getAxis());

        // Breaking the bottom log fells the whole tree, and the counted box also covers the
        // branch.
        player.breakBlock(at(0, 0, 0), BlockFace.NORTH);
        assertEquals(0, count(Material.STRIPPED_OAK_LOG, -1, 0, -1, 1, 4, 1));
    }

    @Test
    void pickaxeMinesThreeByThreeInTheFacePlane() {
        give("super_pickaxe");
        // Fills a 5x5 slab three high; breaking the top centre on its UP face clears the 3x3 of
        // that layer (25 - 9 = 16) and leaves the layer below whole.
        fill(Material.STONE, -2, 0, -2, 2, 2, 2);
        player.breakBlock(at(0, 2, 0), BlockFace.UP);
        assertEquals(16, count(Material.STONE, -2, 2, -2, 2, 2, 2));
        assertEquals(25, count(Material.STONE, -2, 1, -2, 2, 1, 2));

        // A NORTH face turns the plane upright at z = -2, covering x -1..1 and y 0..2; the stone
        // one step deeper, at z = -1, stays.
        player.breakBlock(at(0, 1, -2), BlockFace.NORTH);
        assertEquals(0, count(Material.STONE, -1, 0, -2, 1, 1, -2));
        assertEquals(Material.STONE, at(0, 1, -1).getType());

        // Dirt is not among the pickaxe's materials, so breaking it takes only the dirt and the
        // eight stones around it stay.
        fill(Material.STONE, -1, 10, -1, 1, 10, 1);
        at(0, 10, 0).setType(Material.DIRT);
        player.breakBlock(at(0, 10, 0), BlockFace.UP);
        assertEquals(Material.AIR, at(0, 10, 0).getType());
        assertEquals(8, count(Material.STONE, -1, 10, -1, 1, 10, 1));
    }

    @Test
    void shovelBreaksThreeByThreeAndLaysAPathRing() {
        give("super_shovel");
        fill(Material.DIRT, -1, 0, -1, 1, 0, 1);
        player.breakBlock(at(0, 0, 0), BlockFace.UP);
        assertEquals(0, count(Material.DIRT, -1, 0, -1, 1, 0, 1));

        fill(Material.GRASS_BLOCK, -1, 0, -1, 1, 0, 1);
        at(1, 1, 1).setType(Material.TALL_GRASS);
        // Right-clicking grass makes a path on eight of the nine blocks, and the tall grass
        // standing on one of them is cleared to air.
        player.rightClick(at(0, 0, 0), BlockFace.UP);
        assertEquals(8, count(Material.DIRT_PATH, -1, 0, -1, 1, 0, 1));
        assertEquals(Material.AIR, at(1, 1, 1).getType());
    }

    @Test
    void hoeTillsHarvestsKeepingOneSeedBackAndBreaksLeaves() {
        give("super_hoe");
        fill(Material.GRASS_BLOCK, -1, 0, -1, 1, 0, 1);
        player.rightClick(at(0, 0, 0), BlockFace.UP);
        assertEquals(8, count(Material.FARMLAND, -1, 0, -1, 1, 0, 1));

        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                crop(at(x, 1, z), 7);
            }
        }
        // Eight ripe crops and one at age 3: the harvest yields eight wheat and eight seeds,
        // resets the ripe crops to age 0 and leaves the young one as it was.
        crop(at(1, 1, 1), 3);
        player.rightClick(at(0, 1, 0), BlockFace.UP);
        assertEquals(8, amountOf(player, Material.WHEAT));
        assertEquals(8, amountOf(player, Material.WHEAT_SEEDS));
        assertEquals(0, ((Ageable) at(0, 1, 0).getBlockData()).getAge());
        assertEquals(3, ((Ageable) at(1, 1, 1).getBlockData()).getAge());

        fill(Material.OAK_LEAVES, -1, 5, 3, 1, 7, 3);
        player.breakBlock(at(0, 6, 3), BlockFace.NORTH);
        assertEquals(0, count(Material.OAK_LEAVES, -1, 5, 3, 1, 7, 3));

        // Alex took up the hoe mid-break, so no face is stored: only the broken block goes, and
        // no handler fails.
        Player alex = server.join("Alex");
        give("super_hoe 1 Alex");
        fill(Material.OAK_LEAVES, -1, 5, 3, 1, 7, 3);
        // The event is fired straight away with no interaction first, so no face is stored for
        // Alex.
        server.getPluginManager().callEvent(new BlockBreakEvent(at(0, 6, 3), alex));
        assertFalse(server.getLog().stream().anyMatch(line -> line.startsWith("[SEVERE]")));
        // Nine leaves left means the handlers took none of the 3x3 on their own.
        assertEquals(9, count(Material.OAK_LEAVES, -1, 5, 3, 1, 7, 3));
    }

    @Test
    void sneakingTurnsEveryAreaToolOff() {
        player.setSneaking(true);
        give("super_axe");
        fill(Material.OAK_LOG, 0, 0, 0, 0, 2, 0);
        player.rightClick(at(0, 1, 0), BlockFace.NORTH);
        player.breakBlock(at(0, 0, 0), BlockFace.NORTH);
        // While sneaking, the right-click strips nothing and the break fells nothing, so the upper
        // two logs are still plain oak logs.
        assertEquals(2, count(Material.OAK_LOG, 0, 1, 0, 0, 2, 0));

        assertEquals(8, leftOfThreeByThree("super_pickaxe", Material.STONE));
        assertEquals(8, leftOfThreeByThree("super_shovel", Material.DIRT));
        assertEquals(8, leftOfThreeByThree("super_hoe", Material.OAK_LEAVES));
        fill(Material.GRASS_BLOCK, -1, 20, -1, 1, 20, 1);
        player.rightClick(at(0, 20, 0), BlockFace.UP);
        assertEquals(0, count(Material.FARMLAND, -1, 20, -1, 1, 20, 1));
    }

    @Test
    void elytraShowsSpeedBoostsAndStopsRockets() {
        give("super_elytra");
        player.getInventory().setChestplate(player.getInventory().getItem(0));
        player.getInventory().setItem(0, new ItemStack(Material.FIREWORK_ROCKET));
        player.setGliding(true);
        player.teleport(new Location(world, 0.5, 100, 0.5));
        // Each move covers 0.5, 1.0 and then 1.5 blocks, and the action bar shows that speed in a
        // colour that changes as it rises.
        player.moveTo(new Location(world, 0.5, 100, 1.0));
        player.moveTo(new Location(world, 0.5, 100, 2.0));
        player.moveTo(new Location(world, 0.5, 100, 3.5));
        assertEquals(List.of("§aSpeed: 0.5 Bps", "§6Speed: 1.0 Bps", "§cSpeed: 1.5 Bps"), player.getActionBar());
        assertFalse(player.rightClick(null, null).isCancelled());
        assertEquals(0, player.getVelocity().length());

        player.setSprinting(true);
        // Water three blocks below the gliding, sprinting player brings the 0.05 velocity boost
        // and the wake particles, and only then is the rocket click cancelled.
        at(0, 97, 3).setType(Material.WATER);
        player.moveTo(new Location(world, 0.5, 100, 4.5));
        assertEquals(0.05, player.getVelocity().length(), 1e-9);
        assertTrue(world.getParticles().contains(Particle.WATER_WAKE));
        assertTrue(player.rightClick(null, null).isCancelled());
    }

    @Test
    void eggLootBoxUsesOneBoxForOneRewardAndDropsItWhenFull() {
        Player alex = server.join("Alex");
        give("egg_loot_box 2");
        player.rightClick(null, null);
        // One of the two boxes is used, and slot 1 holds the reward. Message 0 is the give notice,
        // so the win message is message 1.
        assertEquals(1, player.getInventory().getItem(0).getAmount());
        ItemStack[] contents = player.getInventory().getStorageContents();
        assertEquals(2, Arrays.stream(contents).filter(Objects::nonNull).count());
        assertTrue(player.getMessages().get(1).contains("Congratulations, You have won"));
        assertTrue(alex.getMessages().get(0).contains("Congratulations, §7Steve §ahas won"));
        assertEquals(1, player.getSounds().size());

        // Slots 0 and 1 are taken, so filling slots 2 to 35 with dirt leaves no free storage slot.
        // The new box stacks onto slot 0, and the reward from opening it is dropped in the world.
        for (int slot = 2; slot < 36; slot++) {
            player.getInventory().setItem(slot, new ItemStack(Material.DIRT));
        }
        give("egg_loot_box 1");
        player.rightClick(null, null);
        assertEquals(1, world.getDroppedItems().size());
        assertEquals(1, player.getInventory().getItem(0).getAmount());
    }

    @Test
    void minersDreamDigsTheTunnelBelowY40Only() {
        give("miners_dream 2");
        fill(Material.STONE, -13, 18, 0, 13, 29, 121);
        player.teleport(new Location(world, 0.5, 20, -0.5));
        player.rightClick(at(0, 20, 0), BlockFace.NORTH);
        assertEquals(1, player.getInventory().getItem(0).getAmount());
        // The tunnel spans x -12..12, y 19..28 and z 0..120, which makes 25 wide by 10 high by 121
        // long; the stone just past each edge stays.
        assertEquals(25 * 10 * 121, count(Material.AIR, -12, 19, 0, 12, 28, 120));
        assertEquals(Material.STONE, at(13, 20, 60).getType());
        assertEquals(Material.STONE, at(0, 18, 60).getType());
        assertEquals(Material.STONE, at(0, 29, 60).getType());
        assertEquals(Material.STONE, at(0, 20, 121).getType());

        // At Y 40 the use is refused with a message, and the box is not used up.
        player.teleport(new Location(world, 0.5, 40, -0.5));
        player.rightClick(at(0, 20, 0), BlockFace.NORTH);
        assertEquals("§cYou can't use the Miner's Dream at this Y level!", player.getMessages().get(1));
        assertEquals(1, player.getInventory().getItem(0).getAmount());
    }
}
