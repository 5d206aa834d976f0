/* Stand-in for the Bukkit/Spigot server API, written for this project: a plain replacement that lets the plug-in run, not the real server. */
package org.bukkit.block.data;

import org.bukkit.Material;

public class Ageable extends BlockData {
    private final int maximumAge;
    private int age;

    public Ageable(Material material, int maximumAge) {
        super(material);
        this.maximumAge = maximumAge;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getMaximumAge() {
        return maximumAge;
    }
}
