/* Stand-in for WorldGuard/WorldEdit, written for this project: a small working replacement with only what the plug-in calls, not the real WorldGuard. */
package com.sk89q.worldguard.protection.flags;

public class StateFlag extends Flag<StateFlag.State> {
    public enum State {
        ALLOW, DENY
    }

    /** The default applies where no region sets the flag; getFlag answers null there. */
    public StateFlag(String name, boolean defaultValue) {
        super(name);
    }
}
