/*
 * Holds the plugin's custom items as shared static stacks that the give command hands out. The
 * stacks are created with default meta when the class loads. They get their display names, custom
 * model data 1, enchantments, unbreakability and lore only once the constructor runs, which Main
 * does at the end of onEnable. The super book's model data is the marker the anvil listener looks
 * for.
 */
package me.dark.superitems;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStacks {

    /**
     * Public, mutable and shared: the give command sets these stacks' amounts directly, so each
     * stack's amount is whatever the last give set.
     */
    public static ItemStack superBook = new ItemStack(Material.ENCHANTED_BOOK);
    public static ItemStack superAxe = new ItemStack(Material.NETHERITE_AXE);
    public static ItemStack superPickaxe = new ItemStack(Material.NETHERITE_PICKAXE);
    public static ItemStack superShovel = new ItemStack(Material.NETHERITE_SHOVEL);
    public static ItemStack superHoe = new ItemStack(Material.NETHERITE_HOE);
    public static ItemStack superElytra = new ItemStack(Material.ELYTRA);
    public static ItemStack eggLootBox = new ItemStack(Material.TURTLE_EGG);
    /**
     * The meta comes from a separate fresh stack and is kept in its own field; the constructor
     * edits it and then applies it to eggLootBox.
     */
    public static ItemMeta eggLootBoxMeta = new ItemStack(Material.TURTLE_EGG).getItemMeta();
    public static ItemStack minersDream = new ItemStack(Material.ARMOR_STAND);
    public static ItemMeta minersDreamMeta = new ItemStack(Material.ARMOR_STAND).getItemMeta();

    /**
     * Each item repeats the same steps: get the meta, edit it, then write it back with setItemMeta
     * so the stack carries the changes.
     */
    public ItemStacks() {

        ItemMeta superBookM = superBook.getItemMeta();
        superBookM.setDisplayName("");
        superBookM.setUnbreakable(true);
        superBookM.setCustomModelData(1);
        superBook.setItemMeta(superBookM);

        ItemMeta superAxeM = superAxe.getItemMeta();
        superAxeM.setDisplayName("");
        superAxeM.setCustomModelData(1);
        // The true flag lets addEnchant skip the enchantment's normal level limit.
        superAxeM.addEnchant(Enchantment.DIG_SPEED, 5, true);
        superAxeM.setUnbreakable(true);
        // Hides the unbreakable tooltip line; the super book is not given this flag.
        superAxeM.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
        superAxeM.setLore(Arrays.asList(""));
        superAxe.setItemMeta(superAxeM);

        ItemMeta superPickaxeM = superPickaxe.getItemMeta();
        superPickaxeM.setDisplayName("");
        superPickaxeM.setCustomModelData(1);
        superPickaxeM.addEnchant(Enchantment.DIG_SPEED, 5, true);
        superPickaxeM.setUnbreakable(true);
        superPickaxeM.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
        superPickaxeM.setLore(Arrays.asList(""));
        superPickaxe.setItemMeta(superPickaxeM);

        ItemMeta superShovelM = superShovel.getItemMeta();
        superShovelM.setDisplayName("");
        superShovelM.setCustomModelData(1);
        superShovelM.addEnchant(Enchantment.DIG_SPEED, 5, true);
        superShovelM.setUnbreakable(true);
        superShovelM.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
        superShovelM.setLore(Arrays.asList(""));
        superShovel.setItemMeta(superShovelM);

        ItemMeta superHoeM = superHoe.getItemMeta();
        superHoeM.setDisplayName("");
        superHoeM.setCustomModelData(1);
        superHoeM.addEnchant(Enchantment.DIG_SPEED, 5, true);
        superHoeM.setUnbreakable(true);
        superHoeM.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
        superHoeM.setLore(Arrays.asList(""));
        superHoe.setItemMeta(superHoeM);

        ItemMeta superElytraM = superElytra.getItemMeta();
        superElytraM.setDisplayName("");
        superElytraM.setCustomModelData(1);
        // The elytra gets a level 4 protection enchantment in place of the digging one the tools
        // share.
        superElytraM.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
        superElytraM.setUnbreakable(true);
        superElytraM.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
        superElytraM.setLore(Arrays.asList(""));
        superElytra.setItemMeta(superElytraM);

        eggLootBoxMeta.setDisplayName("");
        eggLootBoxMeta.setCustomModelData(1);
        eggLootBoxMeta.setLore(Arrays.asList(""));
        eggLootBox.setItemMeta(eggLootBoxMeta);

        minersDreamMeta.setDisplayName("");
        minersDreamMeta.setCustomModelData(1);
        minersDreamMeta.setLore(Arrays.asList(""));
        minersDream.setItemMeta(minersDreamMeta);

    }

}
