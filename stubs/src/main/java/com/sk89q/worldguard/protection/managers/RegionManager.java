/* Stand-in for WorldGuard/WorldEdit, written for this project: a small working replacement with only what the plug-in calls, not the real WorldGuard. */
package com.sk89q.worldguard.protection.managers;

import java.util.LinkedHashMap;
import java.util.Map;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

/** The regions of one world, by id. */
public class RegionManager {
    private final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

    public void addRegion(ProtectedRegion region) {
        regions.put(region.getId().toLowerCase(), region);
    }

    /** The regions that overlap the given one. */
    public ApplicableRegionSet getApplicableRegions(ProtectedRegion region) {
        return new ApplicableRegionSet(regions.values().stream().filter(region::intersects).toList());
    }
}
