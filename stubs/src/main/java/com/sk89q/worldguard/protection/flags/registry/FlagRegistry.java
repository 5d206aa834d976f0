/* Stand-in for WorldGuard/WorldEdit, written for this project: a small working replacement with only what the plug-in calls, not the real WorldGuard. */
package com.sk89q.worldguard.protection.flags.registry;

import java.util.HashMap;
import java.util.Map;

import com.sk89q.worldguard.protection.flags.Flag;

/** Flags by name; a second flag of a name already taken is refused. */
public class FlagRegistry {
    private final Map<String, Flag<?>> flags = new HashMap<>();

    public void register(Flag<?> flag) throws FlagConflictException {
        if (flags.putIfAbsent(flag.getName().toLowerCase(), flag) != null) {
            throw new FlagConflictException("A flag already exists by the name " + flag.getName());
        }
    }

    public Flag<?> get(String name) {
        return flags.get(name.toLowerCase());
    }
}
