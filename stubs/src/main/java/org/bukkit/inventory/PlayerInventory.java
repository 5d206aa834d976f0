/* Stand-in for the Bukkit/Spigot server API, written for this project: a plain replacement that lets the plug-in run, not the real server. */
package org.bukkit.inventory;

import org.bukkit.Material;

/** 36 storage slots (0 to 8 the hotbar), the chestplate, and the selected hotbar slot as main hand. */
public class PlayerInventory extends Inventory {
    private ItemStack chestplate;
    private int heldItemSlot;

    public PlayerInventory() {
        super(36);
    }

    public ItemStack getChestplate() {
        return chestplate;
    }

    public void setChestplate(ItemStack item) {
        chestplate = item == null ? null : item.clone();
    }

    /** The stack in the selected hotbar slot itself, or air when it is empty. */
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldItemSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(heldItemSlot, item);
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }
}
