/* Stand-in for the Bukkit/Spigot server API, written for this project: a plain replacement that lets the plug-in run, not the real server. */
package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.PrepareAnvilEvent;

/**
 * Slots 0 and 1 take the items to combine, slot 2 holds the result. Putting an item in slot 0 or 1
 * empties the result and asks the plug-ins for one, as the server does.
 */
public class AnvilInventory extends Inventory {
    private int repairCost;

    public AnvilInventory() {
        super(3);
    }

    @Override
    public void setItem(int index, ItemStack item) {
        super.setItem(index, item);
        if (index < 2) {
            super.setItem(2, null);
            Bukkit.getPluginManager().callEvent(new PrepareAnvilEvent(this));
        }
    }

    public int getRepairCost() {
        return repairCost;
    }

    public void setRepairCost(int repairCost) {
        this.repairCost = repairCost;
    }
}
