/* Stand-in for the Bukkit/Spigot server API, written for this project: a plain replacement that lets the plug-in run, not the real server. */
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;

/** The meta of an enchanted book: the enchantments it stores. */
public class EnchantmentStorageMeta extends ItemMeta {
    private Map<Enchantment, Integer> stored = new LinkedHashMap<>();

    public boolean addStoredEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        return !Objects.equals(stored.put(enchantment, level), level);
    }

    @Override
    public EnchantmentStorageMeta clone() {
        EnchantmentStorageMeta copy = (EnchantmentStorageMeta) super.clone();
        copy.stored = new LinkedHashMap<>(stored);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && stored.equals(((EnchantmentStorageMeta) o).stored);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + stored.hashCode();
    }
}
