/* Stand-in for the Bukkit/Spigot server API, written for this project: a plain replacement that lets the plug-in run, not the real server. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

/**
 * An online player. Besides the server's members it keeps what it was told, shown and played, and
 * it has the host's player actions: breaking a block, right-clicking, moving.
 */
public class Player implements Entity, CommandSender {
    private final String name;
    private final UUID uniqueId;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> messages = new ArrayList<>();
    private final List<String> actionBar = new ArrayList<>();
    private final List<Sound> sounds = new ArrayList<>();
    private final Spigot spigot = new Spigot();
    private Location location;
    private Vector velocity = new Vector();
    private boolean op;
    private boolean sneaking;
    private boolean sprinting;
    private boolean gliding;

    public Player(String name, Location location) {
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = location;
    }

    /** Spigot's part of the player: chat components, here kept as their text. */
    public class Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent component) {
            (position == ChatMessageType.ACTION_BAR ? actionBar : messages).add(component.toPlainText());
        }
    }

    public Spigot spigot() {
        return spigot;
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    public void playSound(Entity entity, Sound sound, float volume, float pitch) {
        sounds.add(sound);
    }

    public void swingMainHand() {
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInMainHand();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    public void teleport(Location to) {
        location = to.clone();
    }

    public Vector getVelocity() {
        return velocity.clone();
    }

    public void setVelocity(Vector v) {
        velocity = v.clone();
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isGliding() {
        return gliding;
    }

    public void setGliding(boolean gliding) {
        this.gliding = gliding;
    }

    public List<String> getMessages() {
        return messages;
    }

    public List<String> getActionBar() {
        return actionBar;
    }

    public List<Sound> getSounds() {
        return sounds;
    }

    /** A left click on the face hit, then the break event, then the break unless it was cancelled. */
    public void breakBlock(Block block, BlockFace face) {
        Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(this, Action.LEFT_CLICK_BLOCK, heldItem(), block, face));
        BlockBreakEvent event = new BlockBreakEvent(block, this);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            block.breakNaturally(getItemInHand());
        }
    }

    /** A right click on a block's face, or into the air when block is null. */
    public PlayerInteractEvent rightClick(Block block, BlockFace face) {
        PlayerInteractEvent event = new PlayerInteractEvent(this, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK,
                heldItem(), block, block == null ? BlockFace.SELF : face);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    /** Moves the player unless a plug-in cancels the move. */
    public void moveTo(Location to) {
        PlayerMoveEvent event = new PlayerMoveEvent(this, getLocation(), to.clone());
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            location = to.clone();
        }
    }

    private ItemStack heldItem() {
        ItemStack item = getItemInHand();
        return item.getType() == Material.AIR ? null : item;
    }
}
