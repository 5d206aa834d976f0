package me.dark.superitems;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;

/** Starts the stand-in server, loads the plug-in from its plugin.yml and lets Steve join. */
abstract class PluginTest {
    Server server;
    Main main;
    Player player;
    World world;

    @BeforeEach
    void start() {
        server = new Server();
        beforeLoad();
        main = (Main) server.loadPlugin("plugin.yml");
        player = server.join("Steve");
        world = server.getWorld();
    }

    /** What the server has in place before the plug-in loads. */
    void beforeLoad() {
    }

    void give(String args) {
        server.dispatchCommand(player, "/superitems " + args);
    }

    Block at(int x, int y, int z) {
        return world.getBlockAt(x, y, z);
    }

    void fill(Material type, int x1, int y1, int z1, int x2, int y2, int z2) {
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    at(x, y, z).setType(type);
                }
            }
        }
    }

    /** Takes up the tool, breaks the top of a 3x3 of the block at Y 10 and answers how many are left. */
    int leftOfThreeByThree(String tool, Material type) {
        player.getInventory().setItemInMainHand(null);
        give(tool);
        fill(type, -1, 10, -1, 1, 10, 1);
        player.breakBlock(at(0, 10, 0), org.bukkit.block.BlockFace.UP);
        return count(type, -1, 10, -1, 1, 10, 1);
    }

    int count(Material type, int x1, int y1, int z1, int x2, int y2, int z2) {
        int n = 0;
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    n += at(x, y, z).getType() == type ? 1 : 0;
                }
            }
        }
        return n;
    }
}
