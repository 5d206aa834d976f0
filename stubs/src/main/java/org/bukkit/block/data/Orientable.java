/* Stand-in for the Bukkit/Spigot server API, written for this project: a plain replacement that lets the plug-in run, not the real server. */
package org.bukkit.block.data;

import org.bukkit.Axis;
import org.bukkit.Material;

public class Orientable extends BlockData {
    private Axis axis = Axis.Y;

    public Orientable(Material material) {
        super(material);
    }

    public Axis getAxis() {
        return axis;
    }

    public void setAxis(Axis axis) {
        this.axis = axis;
    }
}
