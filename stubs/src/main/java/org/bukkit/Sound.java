/* Stand-in for the Bukkit/Spigot server API, written for this project: a plain replacement that lets the plug-in run, not the real server. */
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP, UI_TOAST_CHALLENGE_COMPLETE
}
