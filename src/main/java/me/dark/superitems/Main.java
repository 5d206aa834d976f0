/*
 * Plugin entry point: onLoad tries once to register WorldGuard support. onEnable then detects the
 * claims plugin, registers the anvil and item listeners, wires the superitems command, and builds
 * the custom item meta.
 */
package me.dark.superitems;

import me.dark.claims.ClaimChunk;
import me.dark.superitems.commands.GiveItemCommand;
import me.dark.superitems.items.EggLootBox;
import me.dark.superitems.items.MinersDream;
import me.dark.superitems.items.SuperAxe;
import me.dark.superitems.items.SuperElytra;
import me.dark.superitems.items.SuperHoe;
import me.dark.superitems.items.SuperPickaxe;
import me.dark.superitems.items.SuperShovel;
import me.dark.superitems.worldguard.WorldGuardHandler;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * True only if ClaimsPlugin was present and enabled at the moment onEnable ran; otherwise
     * claimChunk stays null.
     */
    public boolean ClaimsHook = false;

    /**
     * Static, so it stays set for as long as this class is loaded, and a repeated onLoad skips the
     * registration.
     */
    private static boolean worldGuardRegisteredFlag = false;
    public Main plugin = this;

    public ClaimChunk claimChunk;
    public void onEnable() {
        if(this.getServer().getPluginManager().getPlugin("ClaimsPlugin") != null && this.getServer().getPluginManager().getPlugin("ClaimsPlugin").isEnabled()) {
            ClaimsHook = true;

            claimChunk = ClaimChunk.getInstance();
        }

        getServer().getPluginManager().registerEvents(new EventListeners(), this);
        getServer().getPluginManager().registerEvents(new SuperAxe(this), this);
        getServer().getPluginManager().registerEvents(new SuperPickaxe(this), this);
        getServer().getPluginManager().registerEvents(new SuperShovel(this), this);
        getServer().getPluginManager().registerEvents(new SuperHoe(this), this);
        getServer().getPluginManager().registerEvents(new SuperElytra(), this);
        getServer().getPluginManager().registerEvents(new EggLootBox(), this);
        getServer().getPluginManager().registerEvents(new MinersDream(this), this);

        // Executor and tab completer are two separate instances, but the selected item lives in
        // static fields shared by both.
        getCommand("superitems").setExecutor(new GiveItemCommand());
        getCommand("superitems").setTabCompleter(new GiveItemCommand());

        // Fills the meta of the shared static stacks the give command reads; until this runs they
        // are plain default items.
        new ItemStacks();
    }

    public void onLoad() {
        if (!worldGuardRegisteredFlag) {
            if (WorldGuardHandler.init(this)) {
                worldGuardRegisteredFlag = true;
                this.getLogger().info("WorldGuard support enabled.");
            }
            else {
                this.getLogger().info("WorldGuard support not enabled because the WorldGuard plugin was not found.");
            }
        }
        else {
            this.getLogger().info("Skipped registering WorldGuard flag, it's already initialized");
        }
    }

    @Override
    public void onDisable() {

    }


}
