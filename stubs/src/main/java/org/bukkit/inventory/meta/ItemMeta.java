/* Stand-in for the Bukkit/Spigot server API, written for this project: a plain replacement that lets the plug-in run, not the real server. */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

/**
 * A plain class, where Bukkit's ItemMeta is an interface.
 */
public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private Integer customModelData;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private boolean unbreakable;

    public void setDisplayName(String name) {
        displayName = name;
    }

    public void setLore(List<String> lines) {
        lore = lines == null ? null : new ArrayList<>(lines);
    }

    public boolean hasCustomModelData() {
        return customModelData != null;
    }

    public int getCustomModelData() {
        return customModelData;
    }

    public void setCustomModelData(Integer data) {
        customModelData = data;
    }

    /**
     * The ignoreLevelRestriction flag is ignored and any level is stored, unlike Bukkit, which
     * without it refuses a level beyond the enchantment's range and returns false.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        return !Objects.equals(enchants.put(enchantment, level), level);
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(List.of(itemFlags));
    }

    public boolean isUnbreakable() {
        return unbreakable;
    }

    public void setUnbreakable(boolean unbreakable) {
        this.unbreakable = unbreakable;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.lore = lore == null ? null : new ArrayList<>(lore);
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.flags = EnumSet.copyOf(flags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && o instanceof ItemMeta m
                && Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore)
                && Objects.equals(customModelData, m.customModelData) && enchants.equals(m.enchants)
                && flags.equals(m.flags) && unbreakable == m.unbreakable;
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, customModelData, enchants, flags, unbreakable);
    }
}
