/*
 * Checks the WorldGuard side of loading. The plug-in logs that support is on and registers
 * super-items as a StateFlag, and a second server in the same JVM shares the WorldGuard instance,
 * so its load finds the flag already there.
 */
package me.dark.superitems;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.flags.StateFlag;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class LoadTest extends PluginTest {

    @Test
    void onLoadRegistersTheFlagOnceAndLogsSupport() {
        assertTrue(server.getLog().contains("[INFO] [SuperItems] WorldGuard support enabled."), server.getLog()::toString);
        assertInstanceOf(StateFlag.class, WorldGuard.getInstance().getFlagRegistry().get("super-items"));

        Server restarted = new Server();
        restarted.loadPlugin("plugin.yml");
        assertTrue(restarted.getLog().contains("[INFO] [SuperItems] Skipped registering WorldGuard flag, it's already initialized"));
    }
}
