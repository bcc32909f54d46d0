package gk.skyblock.customitems;

import gk.skyblock.commands.BatphoneCommand;
import gk.skyblock.entity.SEntityType;
import gk.skyblock.utils.nbt.NBTItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class RightClick implements Listener {

    /** The player who dealt an entity's last (possibly lethal) hit. */
    public static HashMap<Entity, Player> killerMap = new HashMap<>();
    /** Players whose next hit deals double damage. */
    public static HashMap<Player, Boolean> doubleDamageMap = new HashMap<>();
    /** Players who answered a batphone call recently and cannot call yet. */
    public static List<UUID> CALL_COOLDOWN = new ArrayList<>();

    /** Batphone: a right click issues a call key, valid for 30 seconds, to answer with /batphone. */
    @EventHandler
    public void onRightClick(PlayerInteractEvent e) {
        if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        if (e.getItem() == null || e.getItem().getType() == Material.AIR) return;
        if (!new NBTItem(e.getItem()).getOrCreateCompound("ExtraAttributes").getString("id").equals("BATPHONE")) return;
        Player p = e.getPlayer();
        if (CALL_COOLDOWN.contains(p.getUniqueId())) return;
        String key = UUID.randomUUID().toString();
        BatphoneCommand.KEYS.add(key);
        p.sendMessage(ChatColor.GREEN + "\u2706 Ring... Ring... " + ChatColor.YELLOW + "Answer with:");
        p.sendMessage(ChatColor.AQUA + "/batphone " + BatphoneCommand.ACCESS_KEY + " " + key);
        SEntityType.delay(() -> BatphoneCommand.KEYS.remove(key), 20 * 30);
    }
}
