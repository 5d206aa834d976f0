/* Stand-in for WorldGuard/WorldEdit, written for this project: a small working replacement with only what the plug-in calls, not the real WorldGuard. */
package com.sk89q.worldguard.protection.flags;

/** A named region flag whose values are of type T. */
public abstract class Flag<T> {
    private final String name;

    protected Flag(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
