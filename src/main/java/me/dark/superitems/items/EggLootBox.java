/*
 * Turns a right-click with the egg loot box item into one random prize for the player who used it.
 * The interact handler checks that the held stack matches the loot box item, cancels the click,
 * and takes one box from the inventory. It then checks free storage slots with getEmptySlots and
 * rolls a prize with getRandomItem. The prize goes into the inventory, or is dropped at the
 * player's feet when the storage slots are full. getRandomItem also sends the chat messages and
 * the sound for the prize it picks, so it runs exactly once per box opened.
 */
package me.dark.superitems.items;

import me.dark.superitems.ItemStacks;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;

/**
 * Has no fields, so each call works only from the event and the player's inventory at that moment.
 */
public class EggLootBox implements Listener {

    /**
     * Runs for every player interaction once this listener is registered, so the checks below must
     * filter out anything that is not opening a loot box.
     */
    @EventHandler
    public void onEggLootBoxInteract(PlayerInteractEvent e) {

        Player p = e.getPlayer();
        ItemStack interactItem = e.getItem();

        // Only right-clicks on a block or on air count; left-clicks and physical actions such as
        // stepping on plates fall through with no effect.
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR) {
            // getItem is null when the interaction is made with an empty hand, and the amount and
            // equals calls below need a stack.
            if(interactItem != null) {

                // The reference stack from ItemStacks is what both the match test and the removal
                // below are based on.
                ItemStack item = ItemStacks.eggLootBox;
                // Match the stack size so equals() compares only the item itself
                item.setAmount(interactItem.getAmount());

                // Passes only when the held stack equals the loot box stack in type and meta, with
                // the amount already aligned above.
                if (interactItem.equals(item)) {
                    // Cancelling stops the held item's normal right-click action from also
                    // happening, such as placing it or using it on a block.
                    e.setCancelled(true);
                    // The amount is set back to 1 so that removeItem takes a single box. If the
                    // held amount were left in place, a stack of 5 boxes would be emptied for one
                    // prize.
                    item.setAmount(1);

                    p.swingMainHand();
                    // The box is removed before the prize is rolled, so the slot it held may
                    // already be free when getEmptySlots counts.
                    e.getPlayer().getInventory().removeItem(item);

                    // When getEmptySlots gives 0, addItem would have no empty slot to use, so the
                    // prize is dropped at the player's feet instead. Only one of the two branches
                    // calls getRandomItem, so one roll and one set of messages happens.
                    if (getEmptySlots(e.getPlayer()) <= 0) {
                        p.getWorld().dropItemNaturally(p.getLocation(), getRandomItem(p));
                    } else {
                        e.getPlayer().getInventory().addItem(getRandomItem(p));
                    }
                }
            }
        }
    }

    /**
     * Counts free slots as 36 minus the number of occupied storage slots. Example: 30 stacks
     * present gives 36 - 30 = 6.
     */
    public int getEmptySlots(Player p) {

        Inventory i = p.getInventory();
        // Storage contents are the main inventory slots, without armour or off-hand slots.
        ItemStack[] cont = i.getStorageContents();

        int j = 0;
        for (ItemStack item : cont) {
            // A slot counts as occupied only when it holds a non-null stack whose type is not AIR;
            // empty slots may show up as either.
            if (item != null && item.getType() != Material.AIR) {
                j++;
            }
        }

        return 36 - j;
    }

    /**
     * Picks a prize from one roll in [0, 100) using a chain of half-open ranges. It also tells the
     * winner, plays a sound to them, and announces the win to the other online players, then
     * returns the prize stack.
     */
    public ItemStack getRandomItem(Player p) {

        // Math.random gives [0, 1), so the roll lies in [0, 100) and each range below is that many
        // percent wide. The ranges run 0 to 100 with no gaps, so every roll matches one branch.
        double myRandom = Math.random() * 100;
        // Starts as AIR and is replaced by whichever branch matches.
        ItemStack item = new ItemStack(Material.AIR);

        // The five spawn egg branches are 15 wide each, so together they take 75 of the 100.
        // Example: a roll of 37.2 falls in [30, 45) and gives a wolf egg.
        if (myRandom >= 0 && myRandom < 15) {
            item = new ItemStack(Material.DROWNED_SPAWN_EGG);
            p.sendMessage("\ua460 \u00a7aCongratulations, You have won \u00a77Drowned Spawn Egg \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
            p.playSound(p, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
            // The third-person announcement is sent to online players, skipping the one whose name
            // passes the check against the winner's name. The winner gets the first-person message
            // sent just above instead.
            Bukkit.getOnlinePlayers().forEach((pl) -> {
                if (pl.getName() != p.getName()) {
                    pl.sendMessage("\ua460 \u00a7aCongratulations, \u00a77" + p.getName() + " \u00a7ahas won \u00a77Drowned Spawn Egg \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
                }
            });
        } else if (myRandom >= 15 && myRandom < 30) {
            item = new ItemStack(Material.SHEEP_SPAWN_EGG);
            p.sendMessage("\ua460 \u00a7aCongratulations, You have won \u00a77Sheep Spawn Egg \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
            p.playSound(p, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
            Bukkit.getOnlinePlayers().forEach((pl) -> {
                if (pl.getName() != p.getName()) {
                    pl.sendMessage("\ua460 \u00a7aCongratulations, \u00a77" + p.getName() + " \u00a7ahas won \u00a77Sheep Spawn Egg \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
                }
            });
        } else if (myRandom >= 30 && myRandom < 45) {
            item = new ItemStack(Material.WOLF_SPAWN_EGG);
            p.sendMessage("\ua460 \u00a7aCongratulations, You have won \u00a77Wolf Spawn Egg \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
            p.playSound(p, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
            Bukkit.getOnlinePlayers().forEach((pl) -> {
                if (pl.getName() != p.getName()) {
                    pl.sendMessage("\ua460 \u00a7aCongratulations, \u00a77" + p.getName() + " \u00a7ahas won \u00a77Wolf Spawn Egg \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
                }
            });
        } else if (myRandom >= 45 && myRandom < 60) {
            item = new ItemStack(Material.COW_SPAWN_EGG);
            p.sendMessage("\ua460 \u00a7aCongratulations, You have won \u00a77Cow Spawn Egg \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
            p.playSound(p, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
            Bukkit.getOnlinePlayers().forEach((pl) -> {
                if (pl.getName() != p.getName()) {
                    pl.sendMessage("\ua460 \u00a7aCongratulations, \u00a77" + p.getName() + " \u00a7ahas won \u00a77Cow Spawn Egg \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
                }
            });
        } else if (myRandom >= 60 && myRandom < 75) {
            item = new ItemStack(Material.PIG_SPAWN_EGG);
            p.sendMessage("\ua460 \u00a7aCongratulations, You have won \u00a77Pig Spawn Egg \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
            p.playSound(p, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
            Bukkit.getOnlinePlayers().forEach((pl) -> {
                if (pl.getName() != p.getName()) {
                    pl.sendMessage("\ua460 \u00a7aCongratulations, \u00a77" + p.getName() + " \u00a7ahas won \u00a77Pig Spawn Egg \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
                }
            });
        } else if (myRandom >= 75 && myRandom < 80) {
            // The spawner range [75, 80) is 5 wide, giving a 5 percent chance.
            item = new ItemStack(Material.SPAWNER);
            p.sendMessage("\ua460 \u00a7aCongratulations, You have won \u00a77Mob Spawner \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
            // Block, spawner, beacon and disc prizes play the challenge-complete toast sound. Eggs
            // and books play the level-up sound.
            p.playSound(p, Sound.UI_TOAST_CHALLENGE_COMPLETE, 1, 1);
            Bukkit.getOnlinePlayers().forEach((pl) -> {
                if (pl.getName() != p.getName()) {
                    pl.sendMessage("\ua460 \u00a7aCongratulations, \u00a77" + p.getName() + " \u00a7ahas won \u00a77Mob Spawner \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
                }
            });
        } else if (myRandom >= 80 && myRandom < 81) {
            // The single-width range [80, 81) gives the netherite block a 1 percent chance.
            item = new ItemStack(Material.NETHERITE_BLOCK);
            p.sendMessage("\ua460 \u00a7aCongratulations, You have won \u00a77Block of Netherite \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
            p.playSound(p, Sound.UI_TOAST_CHALLENGE_COMPLETE, 1, 1);
            Bukkit.getOnlinePlayers().forEach((pl) -> {
                if (pl.getName() != p.getName()) {
                    pl.sendMessage("\ua460 \u00a7aCongratulations, \u00a77" + p.getName() + " \u00a7ahas won \u00a77Block of Netherite \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
                }
            });
        } else if (myRandom >= 81 && myRandom < 83) {
            // The range [81, 83) is 2 wide. Example: a roll of 82.4 gives diamond blocks.
            item = new ItemStack(Material.DIAMOND_BLOCK);
            // The amount here has to agree with the x2 shown in both messages; the emerald branch
            // does the same with 6.
            item.setAmount(2);
            p.sendMessage("\ua460 \u00a7aCongratulations, You have won \u00a77Block of Diamond \u00a78x2 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
            p.playSound(p, Sound.UI_TOAST_CHALLENGE_COMPLETE, 1, 1);
            Bukkit.getOnlinePlayers().forEach((pl) -> {
                if (pl.getName() != p.getName()) {
                    pl.sendMessage("\ua460 \u00a7aCongratulations, \u00a77" + p.getName() + " \u00a7ahas won \u00a77Block of Diamond \u00a78x2 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
                }
            });
        } else if (myRandom >= 83 && myRandom < 85) {
            item = new ItemStack(Material.EMERALD_BLOCK);
            item.setAmount(6);
            p.sendMessage("\ua460 \u00a7aCongratulations, You have won \u00a77Block of Emerald \u00a78x6 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
            p.playSound(p, Sound.UI_TOAST_CHALLENGE_COMPLETE, 1, 1);
            Bukkit.getOnlinePlayers().forEach((pl) -> {
                if (pl.getName() != p.getName()) {
                    pl.sendMessage("\ua460 \u00a7aCongratulations, \u00a77" + p.getName() + " \u00a7ahas won \u00a77Block of Emerald \u00a78x6 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
                }
            });
        } else if (myRandom >= 85 && myRandom < 89) {
            // The four book branches cover [85, 98), with 4, 3, 3 and 3 wide ranges in that order.
            item = new ItemStack(Material.ENCHANTED_BOOK);
            // The cast relies on the meta of an ENCHANTED_BOOK stack being EnchantmentStorageMeta,
            // which holds stored enchantments rather than active ones.
            EnchantmentStorageMeta meta = (EnchantmentStorageMeta) item.getItemMeta();
            // Passing true lets the level go past the enchantment's normal maximum. The levels
            // used here are 4, 3, 5 and 3.
            meta.addStoredEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
            // Writes the edited meta back to the stack. Without this step, the returned book would
            // carry no stored enchantment.
            item.setItemMeta(meta);
            p.sendMessage("\ua460 \u00a7aCongratulations, You have won \u00a77Protection IV Enchanted Book \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
            p.playSound(p, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
            Bukkit.getOnlinePlayers().forEach((pl) -> {
                if (pl.getName() != p.getName()) {
                    pl.sendMessage("\ua460 \u00a7aCongratulations, \u00a77" + p.getName() + " \u00a7ahas won \u00a77Protection IV Enchanted Book \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
                }
            });
        } else if (myRandom >= 89 && myRandom < 92) {
            item = new ItemStack(Material.ENCHANTED_BOOK);
            EnchantmentStorageMeta meta = (EnchantmentStorageMeta) item.getItemMeta();
            meta.addStoredEnchant(Enchantment.DURABILITY, 3, true);
            item.setItemMeta(meta);
            p.sendMessage("\ua460 \u00a7aCongratulations, You have won \u00a77Unbreaking III Enchanted Book \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
            p.playSound(p, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
            Bukkit.getOnlinePlayers().forEach((pl) -> {
                if (pl.getName() != p.getName()) {
                    pl.sendMessage("\ua460 \u00a7aCongratulations, \u00a77" + p.getName() + " \u00a7ahas won \u00a77Unbreaking III Enchanted Book \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
                }
            });
        } else if (myRandom >= 92 && myRandom < 95) {
            item = new ItemStack(Material.ENCHANTED_BOOK);
            EnchantmentStorageMeta meta = (EnchantmentStorageMeta) item.getItemMeta();
            meta.addStoredEnchant(Enchantment.DIG_SPEED, 5, true);
            item.setItemMeta(meta);
            p.sendMessage("\ua460 \u00a7aCongratulations, You have won \u00a77Efficiency V Enchanted Book \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
            p.playSound(p, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
            Bukkit.getOnlinePlayers().forEach((pl) -> {
                if (pl.getName() != p.getName()) {
                    pl.sendMessage("\ua460 \u00a7aCongratulations, \u00a77" + p.getName() + " \u00a7ahas won \u00a77Efficiency V Enchanted Book \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
                }
            });
        } else if (myRandom >= 95 && myRandom < 98) {
            item = new ItemStack(Material.ENCHANTED_BOOK);
            EnchantmentStorageMeta meta = (EnchantmentStorageMeta) item.getItemMeta();
            meta.addStoredEnchant(Enchantment.LOOT_BONUS_BLOCKS, 3, true);
            item.setItemMeta(meta);
            p.sendMessage("\ua460 \u00a7aCongratulations, You have won \u00a77Fortune III Enchanted Book \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
            p.playSound(p, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
            Bukkit.getOnlinePlayers().forEach((pl) -> {
                if (pl.getName() != p.getName()) {
                    pl.sendMessage("\ua460 \u00a7aCongratulations, \u00a77" + p.getName() + " \u00a7ahas won \u00a77Fortune III Enchanted Book \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
                }
            });
        } else if (myRandom >= 98 && myRandom < 99) {
            item = new ItemStack(Material.BEACON);
            p.sendMessage("\ua460 \u00a7aCongratulations, You have won \u00a77Beacon \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
            p.playSound(p, Sound.UI_TOAST_CHALLENGE_COMPLETE, 1, 1);
            Bukkit.getOnlinePlayers().forEach((pl) -> {
                if (pl.getName() != p.getName()) {
                    pl.sendMessage("\ua460 \u00a7aCongratulations, \u00a77" + p.getName() + " \u00a7ahas won \u00a77Beacon \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
                }
            });
        } else if (myRandom >= 99 && myRandom <= 100) {
            // This last range includes 100 as an upper bound, so even a roll at the very top still
            // maps to a prize. Example: 99.6 gives this disc.
            item = new ItemStack(Material.MUSIC_DISC_OTHERSIDE);
            p.sendMessage("\ua460 \u00a7aCongratulations, You have won \u00a77Music Disc - Otherside \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
            p.playSound(p, Sound.UI_TOAST_CHALLENGE_COMPLETE, 1, 1);
            Bukkit.getOnlinePlayers().forEach((pl) -> {
                if (pl.getName() != p.getName()) {
                    pl.sendMessage("\ua460 \u00a7aCongratulations, \u00a77" + p.getName() + " \u00a7ahas won \u00a77Music Disc - Otherside \u00a78x1 \u00a7afrom \u00a77\u1d07\u0262\u0262 \u029f\u1d0f\u1d0f\u1d1b \u0299\u1d0fx\u00a7a!");
                }
            });
        }

        // The returned stack is the one placed into the inventory or dropped by the interact
        // handler.
        return item;
    }
}
