/* Stand-in for the Bukkit/Spigot server API, written for this project: a plain replacement that lets the plug-in run, not the real server. */
package org.bukkit.command;

/** A command declared in a plug-in's plugin.yml; the server hands typed lines and completions to it. */
public class PluginCommand extends Command {
    private CommandExecutor executor;
    private TabCompleter completer;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor != null && executor.onCommand(sender, this, label, args);
    }

    public java.util.List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return completer == null ? java.util.List.of() : completer.onTabComplete(sender, this, alias, args);
    }
}
