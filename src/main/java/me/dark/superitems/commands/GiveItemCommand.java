/*
 * Handles /superitems <item> [amount] [target]: the first argument selects one of the shared
 * ItemStacks stacks, and the optional amount is set on that stack. The item then goes to the
 * sender, to one named online player, or to every online player. Items that do not fit an
 * inventory are dropped at the receiver's location. The tab completer suggests item names and
 * targets.
 */
package me.dark.superitems.commands;

import java.util.ArrayList;
import java.util.List;

import me.dark.superitems.ItemStacks;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GiveItemCommand implements CommandExecutor, TabCompleter {

    /**
     * Static, so shared by every instance and call; each successful item selection overwrites both
     * before they are used.
     */
    private static ItemStack item = null;
    private static String itemName = null;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Item names match case-insensitively; an unknown name, or no arguments at all, stops
        // before anything is given.
        if (args.length >= 1) {
            if (args[0].equalsIgnoreCase("super_axe")) {
                item = ItemStacks.superAxe;
                itemName = "";
            } else if (args[0].equalsIgnoreCase("super_pickaxe")) {
                item = ItemStacks.superPickaxe;
                itemName = "";
            } else if (args[0].equalsIgnoreCase("super_shovel")) {
                item = ItemStacks.superShovel;
                itemName = "";
            } else if (args[0].equalsIgnoreCase("super_hoe")) {
                item = ItemStacks.superHoe;
                itemName = "";
            } else if (args[0].equalsIgnoreCase("super_elytra")) {
                item = ItemStacks.superElytra;
                itemName = "";
            } else if (args[0].equalsIgnoreCase("super_book")) {
                item = ItemStacks.superBook;
                itemName = "";
            } else if (args[0].equalsIgnoreCase("egg_loot_box")) {
                item = ItemStacks.eggLootBox;
                itemName = "";
            } else if (args[0].equalsIgnoreCase("miners_dream")) {
                item = ItemStacks.minersDream;
                itemName = "";
            } else {
                sender.sendMessage("§cThis item cannot be found!");
                return true;
            }
        } else {
            sender.sendMessage("§cSelect a certain item to give!");
            return true;
        }
        if (args.length >= 3) {
            // Reset first so that a failed parse, such as "abc", leaves the shared stack at 1
            // rather than at a previous call's amount.
            item.setAmount(1);
            int amount = 1;
            try {
                amount = Integer.parseInt(args[1]);
            } catch (Exception e) {
                sender.sendMessage( "§cThe amount needs to be a number!");
                return true;
            }
            // Copied into a variable that is never reassigned so the lambda below may capture it;
            // amount itself is assigned twice.
            int inAmount = amount;
            item.setAmount(Integer.parseInt(args[1]));
            // Any target starting with "*" goes to the online players. "**" adds a sender-name
            // test before giving, while any other star target, "*" included, gives to every online
            // player, the sender too.
            if (args[2].startsWith("*")) {
                Bukkit.getServer().getOnlinePlayers().forEach((pl -> {
                    if (args[2].equals("**")) {
                        if (pl.getName() != sender.getName()) {
                            // addItem returns the stacks that did not fit, keyed by argument
                            // index; each is dropped at the player's location, so a full inventory
                            // loses nothing.
                            pl.getInventory().addItem(item).values().forEach(left -> pl.getWorld().dropItemNaturally(pl.getLocation(), left));
                        }
                    } else {
                        pl.getInventory().addItem(item).values().forEach(left -> pl.getWorld().dropItemNaturally(pl.getLocation(), left));
                    }
                    if (pl.getName() != sender.getName()) {
                        pl.sendMessage("§aYou have been given §7" + itemName + "" + inAmount + "");
                    }
                }));
                if (args[2].equals("*")) {
                    sender.sendMessage(itemName + "" + amount + "" );
                } else {
                    sender.sendMessage(itemName + "" + amount + "" );
                }
                return true;
            }
            // Needs a full player name, not a prefix; an unknown or offline name sends an error
            // and gives nothing.
            Player p = Bukkit.getServer().getPlayerExact(args[2]);
            if (p != null) {
                p.getInventory().addItem(item).values().forEach(left -> p.getWorld().dropItemNaturally(p.getLocation(), left));
                if (p.getName() != sender.getName()) {
                    p.sendMessage("§aYou have been given §7" + itemName + "" + amount + "");
                }
                sender.sendMessage(itemName + "" + amount + "" + p.getName() + "" );
            } else {
                sender.sendMessage("§cPlayer doesn't exist!");
                return true;
            }
        } else if (sender instanceof Player player) {
            item.setAmount(1);
            int amount = 1;
            if (args.length >= 2) {
                try {
                    amount = Integer.parseInt(args[1]);
                } catch (Exception e) {
                    sender.sendMessage( "§cThe amount needs to be a number!");
                    return true;
                }
                item.setAmount(Integer.parseInt(args[1]));
            }
            player.getInventory().addItem(item).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
            player.sendMessage("§aYou have been given §7" + itemName + "" + amount + "" );
        } else {
            // Reached from the console with fewer than three arguments.
            sender.sendMessage("§cYou can only give items to players!");
            return true;
        }
        return true;
    }

    /**
     * Suggestion lists are rebuilt on every call, so the player list reflects who is online now.
     * For the first argument, text starting with "super" is matched against the six super_* names
     * and anything else against "super", "miners_dream" and "egg_loot_box". So "s" offers "super",
     * and typing "super" then expands to the full names.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> arguments = new ArrayList<>();
        List<String> pList = new ArrayList<>();
        List<String> emptyList = new ArrayList<>();
        List<String> superItems = new ArrayList<>();

        if(arguments.isEmpty()) {
            arguments.add("super");
            arguments.add("miners_dream");
            arguments.add("egg_loot_box");
        }

        if(superItems.isEmpty()) {
            superItems.add("super_axe");
            superItems.add("super_pickaxe");
            superItems.add("super_shovel");
            superItems.add("super_hoe");
            superItems.add("super_elytra");
            superItems.add("super_book");
        }

        if(pList.isEmpty()) {
            pList.add("*");
            pList.add("**");
            Bukkit.getServer().getOnlinePlayers().forEach(p -> {
                pList.add(p.getName());
            });
        }

        List<String> result = new ArrayList<>();

        if(args.length == 1) {
            // This test is case-sensitive while the filters ignore case, so "SUPER" is matched
            // against the short list and gets "super" back.
            if(args[0].startsWith("super")) {
                for(String a : superItems) {
                    if(a.toLowerCase().startsWith(args[0].toLowerCase()))
                        result.add(a);
                }
            } else {
                for(String a : arguments) {
                    if(a.toLowerCase().startsWith(args[0].toLowerCase()))
                        result.add(a);
                }
            }
            return result;
        }

        // Third argument: "*", "**" and every online player's name, filtered by case-insensitive
        // prefix.
        if(args.length == 3) {
            for(String a : pList) {
                if(a.toLowerCase().startsWith(args[2].toLowerCase()))
                    result.add(a);
            }
            return result;
        }

        // Any other position, the amount included, gets an empty list, which shows no suggestions.
        return emptyList;
    }
}
