/* Stand-in for the Bukkit/Spigot server API, written for this project: a plain replacement that lets the plug-in run, not the real server. */
package org.bukkit.plugin.java;

import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
    private String name;
    private Logger logger;
    private boolean enabled;

    /** Called by the server before onLoad: the plug-in's name and its logger, which prefixes it. */
    public final void init(String pluginName) {
        name = pluginName;
        logger = new Logger(pluginName, null) {
            @Override
            public void log(LogRecord record) {
                record.setMessage("[" + pluginName + "] " + record.getMessage());
                super.log(record);
            }
        };
        logger.setParent(Bukkit.getLogger());
    }

    public String getName() {
        return name;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginCommand getCommand(String command) {
        return getServer().getPluginCommand(command);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enable) {
        if (enabled != enable) {
            enabled = enable;
            if (enable) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
