/* Stand-in for the claims plug-in, written for this project: a small working replacement with only what the plug-in calls, not the real one. */
package me.dark.claims;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Chunk;
import org.bukkit.plugin.java.JavaPlugin;

/** The claims plug-in: who owns which chunk, and which players have the admin override. */
public class ClaimChunk extends JavaPlugin {
    private static ClaimChunk instance;

    private final ChunkHandler chunkHandler = new ChunkHandler();
    private final AdminOverrideHandler adminOverrideHandler = new AdminOverrideHandler();

    public static ClaimChunk getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
    }

    public ChunkHandler getChunkHandler() {
        return chunkHandler;
    }

    public AdminOverrideHandler getAdminOverrideHandler() {
        return adminOverrideHandler;
    }

    public static class ChunkHandler {
        private final Map<Chunk, UUID> owners = new HashMap<>();

        public void claimChunk(Chunk chunk, UUID owner) {
            owners.put(chunk, owner);
        }

        public boolean isClaimed(Chunk chunk) {
            return owners.containsKey(chunk);
        }

        public UUID getOwner(Chunk chunk) {
            return owners.get(chunk);
        }
    }

    public static class AdminOverrideHandler {
        private final Set<UUID> overrides = new HashSet<>();

        public void grantOverride(UUID player) {
            overrides.add(player);
        }

        public boolean hasOverride(UUID player) {
            return overrides.contains(player);
        }
    }
}
