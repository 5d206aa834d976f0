/*
 * Replaces an anvil's result with an unbreakable copy of the left item when the right slot holds
 * an enchanted book with custom model data 1, the marker ItemStacks puts on its super book; other
 * inputs leave the result unchanged.
 */
package me.dark.superitems;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EventListeners implements Listener {

    public EventListeners() {

    }

    @EventHandler
    public void PrepareAnvilEvent(PrepareAnvilEvent e) {
        ItemStack item = e.getInventory().getItem(1);

        if (item == null || item.getType() != Material.ENCHANTED_BOOK) {
            return;
        }

        // Checked before the value is read, which is only defined when custom model data is
        // present.
        if (!item.getItemMeta().hasCustomModelData()) {
            return;
        }

        if (item.getItemMeta().getCustomModelData() != 1) {
            return;
        }

        ItemStack fItem = e.getInventory().getItem(0);

        if (fItem == null) {
            return;
        }

        // The copy is a single item of the left item's type carrying its meta, so a stack of
        // several on the left still yields one result.
        ItemStack tItem = new ItemStack(fItem.getType());
        tItem.setItemMeta(fItem.getItemMeta());
        ItemMeta tItemM = tItem.getItemMeta();
        tItemM.setUnbreakable(true);
        tItem.setItemMeta(tItemM);
        e.getInventory().setRepairCost(10);
        e.setResult(tItem);
    }

}
