/*
 * Drives the superitems command through the give helper and checks three things: which stacks land
 * in which inventory slots, what each sender is told, and what tab completion offers at each
 * argument position. Each test starts on a fresh server with Steve joined as player, so messages
 * and inventories begin empty.
 */
package me.dark.superitems;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class CommandTest extends PluginTest {

    /**
     * Works on a clone so that setting the amount leaves the shared ItemStacks template untouched;
     * the test then compares the result by equality against the given slot.
     */
    private static ItemStack stack(ItemStack item, int amount) {
        ItemStack copy = item.clone();
        copy.setAmount(amount);
        return copy;
    }

    @Test
    void givesTheItemToTheSender() {
        // With no amount argument one item is given, and the message ends with that amount.
        give("super_pickaxe");
        assertEquals(stack(ItemStacks.superPickaxe, 1), player.getInventory().getItem(0));
        assertEquals(List.of("§aYou have been given §71"), player.getMessages());
    }

    @Test
    void givesToANamedPlayerEveryoneOrEveryoneButTheSender() {
        // Alex has an empty inventory, so each give fills his next free slot: the hoe goes to slot
        // 0, the book to slot 1 and the loot boxes to slot 2.
        Player alex = server.join("Alex");
        give("super_hoe 2 Alex");
        assertEquals(stack(ItemStacks.superHoe, 2), alex.getInventory().getItem(0));
        give("super_book 1 *");
        assertEquals(stack(ItemStacks.superBook, 1), player.getInventory().getItem(0));
        assertEquals(stack(ItemStacks.superBook, 1), alex.getInventory().getItem(1));
        // "**" skips the sender, so Steve's slot 1 stays empty while Alex gets the three boxes.
        give("egg_loot_box 3 **");
        assertEquals(null, player.getInventory().getItem(1));
        assertEquals(stack(ItemStacks.eggLootBox, 3), alex.getInventory().getItem(2));
    }

    @Test
    void reportsEachError() {
        // The four failing calls add their errors to Steve's messages in call order, and none of
        // them gives anything, which the empty slot 0 below confirms.
        give("");
        give("super_sword");
        give("super_axe many");
        give("super_axe 1 Nobody");
        ConsoleCommandSender console = server.getConsoleSender();
        server.dispatchCommand(console, "superitems super_axe");
        assertEquals(List.of("§cSelect a certain item to give!", "§cThis item cannot be found!",
                "§cThe amount needs to be a number!", "§cPlayer doesn't exist!"), player.getMessages());
        assertEquals(List.of("§cYou can only give items to players!"), console.getMessages());
        assertEquals(null, player.getInventory().getItem(0));
    }

    @Test
    void completesItemsAndTargets() {
        server.join("Alex");
        assertEquals(List.of("super_pickaxe"), server.tabComplete(player, "superitems super_p"));
        // Every item whose name starts with "super" is offered as the one word "super" until the
        // typed prefix reaches past it, as "super_p" does above.
        assertEquals(List.of("super"), server.tabComplete(player, "superitems s"));
        assertEquals(List.of("super", "miners_dream", "egg_loot_box"), server.tabComplete(player, "superitems "));
        // The third argument offers both wildcards, then the online players in join order; the
        // amount argument gets no suggestions.
        assertEquals(List.of("*", "**", "Steve", "Alex"), server.tabComplete(player, "superitems super_axe 1 "));
        assertEquals(List.of("Alex"), server.tabComplete(player, "superitems super_axe 1 a"));
        assertEquals(List.of(), server.tabComplete(player, "superitems super_axe "));
    }
}
