// Stand-in for CraftBukkit 1.8.8's CraftPlayer: a player of the console. What he is told is kept and printed.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer extends CraftLivingEntity implements Player {
    private final String name;
    private final PrintStream out;
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer(this);
    private final InventoryView ownView = view(inventory);
    private InventoryView window;
    private Location bedSpawn;
    public final List<String> messages = new ArrayList<>();

    public CraftPlayer(String name, Location location, PrintStream out) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.out = out;
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private InventoryView view(Inventory top) {
        return new InventoryView() {
            public Inventory getTopInventory() {
                return top;
            }

            public Inventory getBottomInventory() {
                return inventory;
            }

            public HumanEntity getPlayer() {
                return CraftPlayer.this;
            }
        };
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public void sendMessage(String message) {
        messages.add(message);
        out.println("[to " + name + "] " + ChatColor.stripColor(message));
    }

    /** The console has no deed for leaving: a player who joined stays online. */
    public boolean isOnline() {
        return true;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public void setItemInHand(ItemStack item) {
        inventory.setItemInHand(item);
    }

    public InventoryView openInventory(Inventory inventory) {
        window = view(inventory);
        out.println("[" + name + " sees the window \"" + inventory.getTitle() + "\"]");
        return window;
    }

    public InventoryView getOpenInventory() {
        return window != null ? window : ownView;
    }

    public void closeInventory() {
        window = null;
    }

    public GameMode getGameMode() {
        // Fixed here; a server gives the player's real game mode.
        return GameMode.SURVIVAL;
    }

    public Location getBedSpawnLocation() {
        return bedSpawn == null ? null : bedSpawn.clone();
    }

    /** Set by the vanilla /spawnpoint. */
    public void setBedSpawnLocation(Location location) {
        bedSpawn = location.clone();
    }

    /**
     * Empty here: a server sends the sound to the player's client.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    /** Health out: a player respawns at the world's spawn, with full health. */
    @Override
    protected void die() {
        // Unlike a server, no death event fires, the inventory is kept and the bed spawn is
        // ignored: the player goes straight to the world spawn at full health.
        teleport(getWorld().getSpawnLocation());
        setHealth(getMaxHealth());
    }
}
