// The stand-in server's console: it plays the server's part for a person at the keyboard (or a test), one deed a
// line. README.md lists the deeds.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.function.BiConsumer;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.MapEconomy;
import net.minecraft.server.v1_8_R3.NBTTagCompound;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftArrow;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.yaml.snakeyaml.Yaml;

public class Main {
    private static final String[] ARMOR = {"_BOOTS", "_LEGGINGS", "_CHESTPLATE", "_HELMET"};
    public static CraftServer server;
    public static MapEconomy economy;

    /**
     * CraftBukkit's Main parses command-line options and boots a real server; this one ignores its
     * arguments and runs one deed per input line until "stop" or the end of input.
     */
    public static void main(String[] args) throws Exception {
        start(System.out);
        System.out.println("Ready: one deed a line (see README.md), \"stop\" ends.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            run(line);
        }
        stop();
    }

    /** A new server on this output, with an economy behind Vault, the vanilla commands and the plug-in enabled. */
    public static CraftServer start(PrintStream out) throws Exception {
        server = new CraftServer(out);
        economy = new MapEconomy();
        server.getServicesManager().register(Economy.class, economy);
        vanillaCommands();
        server.loadPlugin();
        return server;
    }

    public static void stop() {
        server.getLogger().info("Disabling " + server.plugin.getName());
        // Called directly, unlike Bukkit's disablePlugin, which also fires PluginDisableEvent,
        // cancels the plugin's tasks and unregisters its listeners.
        server.plugin.onDisable();
    }

    public static void run(String line) {
        String[] w = line.trim().split(" +");
        try {
            switch (w[0]) {
                case "join":
                    // The line is fixed and printed before listeners run, where CraftBukkit
                    // broadcasts the join message the event carries after they return.
                    server.out.println(w[1] + " joined the game");
                    call(new PlayerJoinEvent(server.join(w[1])));
                    break;
                case "tick":
                    for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) server.tick();
                    break;
                case "slot":
                    PlayerItemHeldEvent held = new PlayerItemHeldEvent(player(w[1]), player(w[1]).getInventory().getHeldItemSlot(), Integer.parseInt(w[2]));
                    call(held);
                    if (!held.isCancelled()) player(w[1]).getInventory().setHeldItemSlot(held.getNewSlot());
                    break;
                case "use":
                    use(player(w[1]), w[2].equals("right"), w.length > 5 ? block(w, 3) : null);
                    break;
                case "click":
                    click(player(w[1]), Integer.parseInt(w[2]));
                    break;
                case "break":
                    BlockBreakEvent broken = new BlockBreakEvent(block(w, 2), player(w[1]));
                    call(broken);
                    if (!broken.isCancelled()) {
                        Collection<ItemStack> drops = broken.getBlock().getDrops();
                        broken.getBlock().setType(Material.AIR);
                        drops.forEach(item -> server.world.dropItemNaturally(broken.getBlock().getLocation(), item));
                    }
                    break;
                // The damage is always 1, whatever the attacker holds; vanilla melee damage
                // depends on the weapon and its enchantments.
                case "hit":
                    ((CraftLivingEntity) entity(w[2])).hurt(entity(w[1]), DamageCause.ENTITY_ATTACK, 1);
                    break;
                case "shoot":
                    shoot(player(w[1]));
                    break;
                case "drop":
                    CraftPlayer dropper = player(w[1]);
                    ItemStack dropped = dropper.getInventory().getItem(dropper.getInventory().getHeldItemSlot());
                    if (dropped == null) throw new IllegalArgumentException(w[1] + " holds nothing");
                    // The whole held stack drops and no PlayerDropItemEvent fires, while vanilla's
                    // drop key throws one item and CraftBukkit lets listeners cancel the drop.
                    dropper.setItemInHand(null);
                    server.out.println("Dropped " + server.world.dropItemNaturally(dropper.getLocation(), dropped));
                    break;
                case "pickup":
                    CraftItem item = (CraftItem) entity(w[2]);
                    PlayerPickupItemEvent pickup = new PlayerPickupItemEvent(player(w[1]), item);
                    call(pickup);
                    if (!pickup.isCancelled() && !item.isDead()) {
                        player(w[1]).getInventory().addItem(item.getItemStack());
                        item.remove();
                    }
                    break;
                case "show":
                    show(player(w[1]));
                    break;
                case "block":
                    server.out.println(block(w, 1));
                    break;
                case "entities":
                    server.world.getEntities().forEach(server.out::println);
                    break;
                default:
                    CommandSender sender = line.trim().startsWith("/") ? server.getConsoleSender() : server.getPlayer(w[0]);
                    String command = line.trim().startsWith("/") ? line.trim() : line.trim().substring(w[0].length()).trim();
                    if (sender == null || !command.startsWith("/")) throw new IllegalArgumentException("no such deed: " + line);
                    if (!server.dispatchCommand(sender, command.substring(1))) sender.sendMessage("Unknown command. Type \"/help\" for help.");
            }
        } catch (RuntimeException e) {
            server.out.println("Cannot do that: " + e.getMessage());
        }
    }

    private static void call(Event event) {
        server.getPluginManager().callEvent(event);
    }

    private static CraftPlayer player(String name) {
        CraftPlayer player = server.getPlayer(name);
        if (player == null) throw new IllegalArgumentException("no player " + name);
        return player;
    }

    /** A player by name, or an entity by its number. */
    private static Entity entity(String ref) {
        if (server.getPlayer(ref) != null) return server.getPlayer(ref);
        return server.world.getEntities().stream().filter(e -> String.valueOf(e.getEntityId()).equals(ref.replace("#", "")))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("no entity " + ref));
    }

    private static Block block(String[] w, int i) {
        return server.world.getBlockAt(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
    }

    /** A click with the held item; vanilla puts on an armor piece used from the hand when its slot is empty. */
    private static void use(CraftPlayer p, boolean right, Block block) {
        PlayerInventory inventory = p.getInventory();
        ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
        Action action = block == null ? (right ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR) : (right ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK);
        PlayerInteractEvent event = new PlayerInteractEvent(p, action, item, block);
        call(event);
        for (int i = 0; i < 4; i++) {
            if (right && item != null && !event.isItemDenied() && item.getType().name().endsWith(ARMOR[i]) && inventory.getItem(36 + i) == null) {
                inventory.setItem(36 + i, item);
                p.setItemInHand(null);
                return;
            }
        }
    }

    /** A left click on a raw slot of the open window: the cursor and the slot swap their items (armor slots take their kind). */
    private static void click(CraftPlayer p, int raw) {
        InventoryView view = p.getOpenInventory();
        boolean own = view.getTopInventory() == view.getBottomInventory();
        int top = own ? 9 : view.getTopInventory().getSize();
        SlotType type = raw >= top ? (raw >= top + 27 ? SlotType.QUICKBAR : SlotType.CONTAINER)
                : !own ? SlotType.CONTAINER : raw == 0 ? SlotType.RESULT : raw < 5 ? SlotType.CRAFTING : SlotType.ARMOR;
        InventoryClickEvent event = new InventoryClickEvent(view, type, raw);
        call(event);
        ItemStack cursor = view.getCursor();
        // Vanilla merges like stacks on a left click; here cursor and slot always swap, and an
        // armor slot (raw 5 helmet to 8 boots, so raw 6 checks ARMOR[2], "_CHESTPLATE") refuses
        // other items.
        if (!event.isCancelled() && (type != SlotType.ARMOR || cursor == null || cursor.getType().name().endsWith(ARMOR[8 - raw]))) {
            ItemStack current = view.getItem(raw);
            view.setItem(raw, view.getCursor());
            view.setCursor(current);
        }
    }

    private static void shoot(CraftPlayer p) {
        ItemStack bow = p.getItemInHand();
        if (bow.getType() != Material.BOW) throw new IllegalArgumentException(p.getName() + " holds no bow");
        // No draw and no arrow needed: the arrow always flies at speed 3 from eye height 1.62,
        // where vanilla scales speed with the draw and uses up an arrow in survival.
        Location eye = p.getLocation().add(0, 1.62, 0);
        CraftArrow arrow = (CraftArrow) server.world.spawnEntity(eye.clone().add(eye.getDirection()), EntityType.ARROW);
        arrow.setShooter(p);
        arrow.setVelocity(eye.getDirection().multiply(3));
        EntityShootBowEvent event = new EntityShootBowEvent(p, bow, arrow);
        call(event);
        if (event.isCancelled()) arrow.remove();
        else server.out.println("Shot " + arrow);
    }

    private static void show(CraftPlayer p) {
        PlayerInventory inventory = p.getInventory();
        server.out.println(p.getName() + ": health " + p.getHealth() + "/" + p.getMaxHealth() + ", at " + p.getLocation()
                + ", balance " + economy.getBalance(p) + ", holding slot " + inventory.getHeldItemSlot());
        InventoryView view = p.getOpenInventory();
        boolean own = view.getTopInventory() == view.getBottomInventory();
        int top = own ? 9 : view.getTopInventory().getSize();
        server.out.println("window \"" + view.getTitle() + "\", cursor: " + describe(view.getCursor()));
        for (int i = 0; !own && i < top; i++) {
            if (view.getItem(i) != null) server.out.println("  raw " + i + ": " + describe(view.getItem(i)));
        }
        for (int i = 0; i < (own ? 40 : 36); i++) {
            int raw = i >= 36 ? 44 - i : i < 9 ? top + 27 + i : top + i - 9;
            if (inventory.getItem(i) != null) server.out.println("  raw " + raw + " (slot " + i + "): " + describe(inventory.getItem(i)));
        }
    }

    private static String describe(ItemStack item) {
        if (item == null) return "nothing";
        ItemMeta meta = item.getItemMeta();
        StringBuilder s = new StringBuilder(item.getType() + " x" + item.getAmount() + (item.getDurability() == 0 ? "" : " :" + item.getDurability()));
        if (meta != null && meta.hasDisplayName()) s.append(" \"").append(ChatColor.stripColor(meta.getDisplayName())).append('"');
        if (!item.getEnchantments().isEmpty()) s.append(" enchanted ").append(item.getEnchantments());
        if (meta != null && meta.hasLore()) meta.getLore().forEach(l -> s.append("\n      | ").append(ChatColor.stripColor(l)));
        if (item.hasItemMeta()) {
            Map<String, Object> tag = CraftItemStack.asNMSCopy(item).getTag().map;
            tag.remove("display");
            tag.remove("ench");
            if (!tag.isEmpty()) s.append("\n      nbt ").append(tag);
        }
        return s.toString();
    }

    private static void vanilla(String name, String usage, BiConsumer<CommandSender, String[]> body) {
        server.commands.put(name, new Command(name, usage) {
            public boolean execute(CommandSender sender, String label, String[] args) {
                try {
                    body.accept(sender, args);
                } catch (RuntimeException e) {
                    sender.sendMessage(ChatColor.RED + "Usage: " + usage + (e.getMessage() == null ? "" : " (" + e.getMessage() + ")"));
                }
                return true;
            }
        });
    }

    private static Location at(CommandSender sender, String[] a, int i) {
        if (a.length < i + 3) return ((Entity) sender).getLocation();
        return new Location(server.world, Double.parseDouble(a[i]), Double.parseDouble(a[i + 1]), Double.parseDouble(a[i + 2]),
                a.length > i + 3 ? Float.parseFloat(a[i + 3]) : 0, a.length > i + 4 ? Float.parseFloat(a[i + 4]) : 0);
    }

    private static void vanillaCommands() {
        vanilla("give", "/give <player> <item> [amount] [data] [dataTag]", (s, a) -> {
            Material material = Material.matchMaterial(a[1]);
            if (material == null) throw new IllegalArgumentException("there is no item " + a[1]);
            String rest = String.join(" ", Arrays.copyOfRange(a, 2, a.length));
            int brace = rest.indexOf('{');
            String[] numbers = (brace < 0 ? rest : rest.substring(0, brace)).trim().split(" +");
            int amount = numbers[0].isEmpty() ? 1 : Integer.parseInt(numbers[0]);
            net.minecraft.server.v1_8_R3.ItemStack stack = new net.minecraft.server.v1_8_R3.ItemStack(material, amount, numbers.length > 1 ? Integer.parseInt(numbers[1]) : 0);
            // Read as YAML rather than vanilla's NBT text: a suffixed number such as 1b arrives as
            // a string, and true or false as a byte.
            if (brace >= 0) stack.setTag((NBTTagCompound) NBTTagCompound.of(new Yaml().load(rest.substring(brace))));
            player(a[0]).getInventory().addItem(CraftItemStack.asBukkitCopy(stack));
            s.sendMessage("Given [" + material + "] * " + amount + " to " + a[0]);
        });
        vanilla("enchant", "/enchant <player> <enchantment> [level]", (s, a) -> {
            Enchantment enchantment = a[1].matches("\\d+") ? Enchantment.getById(Integer.parseInt(a[1])) : Enchantment.getByName(a[1].toUpperCase());
            ItemStack hand = player(a[0]).getItemInHand();
            if (enchantment == null || hand.getType() == Material.AIR) throw new IllegalArgumentException("no such enchantment, or no item held");
            // Any level goes on any held item; vanilla /enchant refuses levels above the
            // enchantment's maximum and enchantments that can't go on the item.
            hand.addUnsafeEnchantment(enchantment, a.length > 2 ? Integer.parseInt(a[2]) : 1);
            s.sendMessage("Enchanting succeeded");
        });
        vanilla("summon", "/summon <EntityName> [x] [y] [z]", (s, a) -> {
            EntityType type = Arrays.stream(EntityType.values()).filter(t -> t.name().replace("_", "").equalsIgnoreCase(a[0].replace("_", "")))
                    .findFirst().orElseThrow(() -> new IllegalArgumentException("no entity type " + a[0]));
            s.sendMessage("Object successfully summoned: " + server.world.spawnEntity(at(s, a, 1), type));
        });
        vanilla("setblock", "/setblock <x> <y> <z> <TileName> [dataValue]", (s, a) -> {
            Material material = Material.matchMaterial(a[3]);
            block(a, 0).setTypeIdAndData(material.getId(), a.length > 4 ? Byte.parseByte(a[4]) : 0, true);
            s.sendMessage("Block placed");
        });
        vanilla("tp", "/tp <player> <x> <y> <z> [yaw] [pitch]", (s, a) -> {
            // With fewer than three numbers the named player is moved to the sender, the reverse
            // of vanilla's one-argument /tp, and no target player may be named.
            player(a[0]).teleport(at(s, a, 1));
            s.sendMessage("Teleported " + a[0] + " to " + player(a[0]).getLocation());
        });
        vanilla("gamerule", "/gamerule <rule name> [value]", (s, a) -> {
            if (a.length > 1 && server.world.setGameRuleValue(a[0], a[1])) s.sendMessage("Game rule " + a[0] + " has been updated to " + a[1]);
            else s.sendMessage(a[0] + " = " + server.world.getGameRuleValue(a[0]));
        });
        vanilla("spawnpoint", "/spawnpoint <player>", (s, a) -> {
            player(a[0]).setBedSpawnLocation(player(a[0]).getLocation());
            s.sendMessage("Set " + a[0] + "'s spawn point to " + player(a[0]).getLocation());
        });
    }
}
