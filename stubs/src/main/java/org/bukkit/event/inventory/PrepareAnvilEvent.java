/* Stand-in for the Bukkit/Spigot server API, written for this project: a plain replacement that lets the plug-in run, not the real server. */
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;

public class PrepareAnvilEvent extends Event {
    private final AnvilInventory inventory;

    public PrepareAnvilEvent(AnvilInventory inventory) {
        this.inventory = inventory;
    }

    public AnvilInventory getInventory() {
        return inventory;
    }

    /** Puts the result in the anvil's result slot. */
    public void setResult(ItemStack result) {
        inventory.setItem(2, result);
    }
}
