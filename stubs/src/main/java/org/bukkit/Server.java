/* Stand-in for the Bukkit/Spigot server API, written for this project: a plain replacement that lets the plug-in run, not the real server. */
package org.bukkit;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * The host: one world, the online players, the plug-ins and their commands. It loads a plug-in from
 * its plugin.yml, dispatches typed command lines and tab completions, and logs to its console,
 * keeping each line for the host to read.
 */
public class Server {
    private final Logger logger = Logger.getAnonymousLogger();
    private final List<String> log = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final World world = new World();

    public Server() {
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                String line = "[" + record.getLevel() + "] " + record.getMessage();
                log.add(line);
                System.out.println(line);
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(System.out);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        Bukkit.setServer(this);
    }

    public Logger getLogger() {
        return logger;
    }

    public List<String> getLog() {
        return log;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(players.values());
    }

    public Player getPlayerExact(String name) {
        return players.get(name);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public World getWorld() {
        return world;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /** Reads a plugin.yml from the class path, creates its main class, declares its commands, loads and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(String descriptionResource) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try (InputStream in = loader.getResourceAsStream(descriptionResource)) {
            Map<String, Object> description = new Yaml().load(in);
            JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                    .getDeclaredConstructor().newInstance();
            Map<String, Object> declared = (Map<String, Object>) description.getOrDefault("commands", Map.of());
            declared.keySet().forEach(c -> commands.put(c, new PluginCommand()));
            enablePlugin((String) description.get("name"), plugin);
            return plugin;
        } catch (IOException | ReflectiveOperationException | RuntimeException e) {
            throw new IllegalStateException("Could not load " + descriptionResource, e);
        }
    }

    /** Installs a plug-in under a name, then loads and enables it. */
    public void enablePlugin(String name, JavaPlugin plugin) {
        plugin.init(name);
        pluginManager.addPlugin(plugin);
        plugin.getLogger().info("Loading " + name);
        plugin.onLoad();
        plugin.getLogger().info("Enabling " + name);
        plugin.setEnabled(true);
    }

    public Player join(String name) {
        Player player = new Player(name, new Location(world, 0.5, 64, 0.5));
        players.put(name, player);
        return player;
    }

    /** Runs a typed command line, with or without its slash; false for an unknown command. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.replaceFirst("^/", "").split(" ");
        PluginCommand command = commands.get(parts[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        return command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }

    /** The completions for a partly typed line; a trailing space starts a new, empty argument. */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] parts = commandLine.replaceFirst("^/", "").split(" ", -1);
        PluginCommand command = commands.get(parts[0].toLowerCase());
        return command == null ? List.of() : command.tabComplete(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }
}
