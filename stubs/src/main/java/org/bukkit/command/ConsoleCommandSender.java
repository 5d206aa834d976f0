/* Stand-in for the Bukkit/Spigot server API, written for this project: a plain replacement that lets the plug-in run, not the real server. */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** The server console; it keeps what it is told. */
public class ConsoleCommandSender implements CommandSender {
    private final List<String> messages = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    public List<String> getMessages() {
        return messages;
    }
}
