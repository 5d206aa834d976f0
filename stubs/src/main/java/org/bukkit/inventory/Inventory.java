/* Stand-in for the Bukkit/Spigot server API, written for this project: a plain replacement that lets the plug-in run, not the real server. */
package org.bukkit.inventory;

import java.util.HashMap;

/** Numbered slots that keep copies of what they are given; stacks hold up to 64. */
public class Inventory {
    private static final int MAX_STACK = 64;

    private final ItemStack[] slots;

    public Inventory(int size) {
        slots = new ItemStack[size];
    }

    public ItemStack getItem(int index) {
        return slots[index];
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item == null || item.getType() == org.bukkit.Material.AIR ? null : item.clone();
    }

    public ItemStack[] getStorageContents() {
        return slots.clone();
    }

    /** Fills similar stacks first, then empty slots; answers what did not fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int rest = items[i].getAmount();
            for (int s = 0; s < slots.length && rest > 0; s++) {
                if (slots[s] != null && slots[s].isSimilar(items[i])) {
                    int add = Math.min(rest, MAX_STACK - slots[s].getAmount());
                    if (add > 0) {
                        slots[s].setAmount(slots[s].getAmount() + add);
                        rest -= add;
                    }
                }
            }
            for (int s = 0; s < slots.length && rest > 0; s++) {
                if (slots[s] == null) {
                    slots[s] = items[i].clone();
                    slots[s].setAmount(Math.min(rest, MAX_STACK));
                    rest -= slots[s].getAmount();
                }
            }
            leftOver(left, i, items[i], rest);
        }
        return left;
    }

    /** Takes each item's amount from similar stacks; answers what could not be found. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int rest = items[i].getAmount();
            for (int s = 0; s < slots.length && rest > 0; s++) {
                if (slots[s] != null && slots[s].isSimilar(items[i])) {
                    int take = Math.min(rest, slots[s].getAmount());
                    slots[s].setAmount(slots[s].getAmount() - take);
                    rest -= take;
                    if (slots[s].getAmount() == 0) {
                        slots[s] = null;
                    }
                }
            }
            leftOver(left, i, items[i], rest);
        }
        return left;
    }

    private static void leftOver(HashMap<Integer, ItemStack> left, int index, ItemStack item, int rest) {
        if (rest > 0) {
            ItemStack l = item.clone();
            l.setAmount(rest);
            left.put(index, l);
        }
    }
}
