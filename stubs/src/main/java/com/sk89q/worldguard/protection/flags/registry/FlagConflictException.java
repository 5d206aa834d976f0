/* Stand-in for WorldGuard/WorldEdit, written for this project: a small working replacement with only what the plug-in calls, not the real WorldGuard. */
package com.sk89q.worldguard.protection.flags.registry;

public class FlagConflictException extends RuntimeException {
    public FlagConflictException(String message) {
        super(message);
    }
}
