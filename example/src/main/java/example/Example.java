package example;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

/**
 * Plays the host's part: starts the stand-in server, loads the plug-in through its plugin.yml,
 * gives a player the super axe and has the player break the bottom log of a small oak.
 */
public class Example {
    public static void main(String[] args) {
        Server server = new Server();
        server.loadPlugin("plugin.yml");
        Player player = server.join("Alex");
        server.dispatchCommand(player, "/superitems super_axe");

        World world = server.getWorld();
        for (int y = 0; y < 5; y++) {
            world.getBlockAt(0, y, 0).setType(Material.OAK_LOG);
        }
        world.getBlockAt(1, 3, 0).setType(Material.OAK_LOG);
        world.getBlockAt(1, 4, 1).setType(Material.OAK_LOG);
        System.out.println("Oak logs before the break: " + countLogs(world));

        player.breakBlock(world.getBlockAt(0, 0, 0), BlockFace.NORTH);

        System.out.println("Alex was told: " + player.getMessages());
        System.out.println("Oak logs left: " + countLogs(world));
    }

    private static int countLogs(World world) {
        int logs = 0;
        for (int x = -3; x <= 3; x++) {
            for (int y = 0; y <= 8; y++) {
                for (int z = -3; z <= 3; z++) {
                    if (world.getBlockAt(x, y, z).getType() == Material.OAK_LOG) {
                        logs++;
                    }
                }
            }
        }
        return logs;
    }
}
