/* Stand-in for the Bukkit/Spigot server API, written for this project: a plain replacement that lets the plug-in run, not the real server. */
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

/** Stacks compare by type, amount and meta; the meta is copied in and out, as the server does. */
public class ItemStack implements Cloneable {
    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /** A copy of the meta, or a new empty one of the type's kind; air has none. */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) {
            return null;
        }
        if (meta != null) {
            return meta.clone();
        }
        return type == Material.ENCHANTED_BOOK ? new EnchantmentStorageMeta() : new ItemMeta();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    /** Equal but for the amount. */
    public boolean isSimilar(ItemStack o) {
        return o != null && type == o.type && Objects.equals(getItemMeta(), o.getItemMeta());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack s && amount == s.amount && isSimilar(s);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, getItemMeta());
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.setItemMeta(meta);
        return copy;
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + "}";
    }
}
