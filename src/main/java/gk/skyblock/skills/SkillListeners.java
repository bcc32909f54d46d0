/*
 * Connects the skill system to Bukkit events. Clicks in skill menus are cancelled and turned into
 * page navigation. Qualifying block breaks grant mining or foraging exp, drop the block's items by
 * hand, and can swap the block for a placeholder that delayed tasks later turn back. Picked-up
 * coin items are added to the player's purse. The static blockMap holds the blocks waiting to
 * regenerate, per world, and the PClass fields brokenBlock and lastPickedUpCoins carry per-player
 * state between events. Exp is delivered by firing a SkyblockSkillExpGainEvent two ticks after the
 * break, and only if the block has reached the expected material by then.
 */
package gk.skyblock.skills;

import com.cryptomorin.xseries.XMaterial;
import com.cryptomorin.xseries.XSound;

import gk.skyblock.Files;
import gk.skyblock.Main;
import gk.skyblock.PClass;
import gk.skyblock.api.SkyblockSkillExpGainEvent;
import gk.skyblock.enchants.Enchanting;
import gk.skyblock.utils.PlayerData;
import gk.skyblock.utils.enums.SkillType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Each handler reads its switches from Files.cfg on every call, so config changes apply to the
 * next event without re-registering the listener.
 */
public class SkillListeners implements Listener {
	
	public Main plugin;
	
	public SkillListeners(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Lists, per world, the blocks that have a pending regeneration task; those tasks check this
	 * list, and onBreak removes a block from it when regeneration is off.
	 */
	public static HashMap<World, ArrayList<Block>> blockMap = new HashMap<>();
	
	/**
	 * Writes id and data to the block now and schedules a single write of newId and newData after
	 * the given number of seconds; the callers in this class pass the block's current id and data
	 * as the first pair.
	 */
	public static void regenerateBlock(int id, byte data, int newId, byte newData, Block block, int seconds) {
		block.setTypeIdAndData(id, data, true);
		// The delay is 20 ticks per second, so 20 seconds becomes 400 ticks and 8 seconds becomes
		// 160 ticks.
		new BukkitRunnable() {
			@Override
			public void run() {;
				if (block.getType() == XMaterial.AIR.parseMaterial() || !blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).contains(block)) {
					cancel();
				}
				block.setTypeIdAndData(newId, newData, true);
				
			}
		}.runTaskLater(Main.getMain(), 20*seconds);
	}
	
	/**
	 * Turns clicks in any view whose title contains "Skill" into navigation between the per-player
	 * pages held in SkillLevelsInventory.playerMap.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		// The click is cancelled before any other check, so nothing in these menus can be taken or
		// moved, even when a later step returns early.
		if (e.getView().getTitle().contains("Skill")) {
			e.setCancelled(true);
			
			// Any exception is swallowed, such as a click outside the window (null clicked
			// inventory) or an item without meta, and the click then just stays cancelled.
			try {
			// Clicks in the player's own inventory are still cancelled but cause no navigation.
			if (e.getClickedInventory().equals(e.getWhoClicked().getInventory())) {
				return;
			}
			
			// Stained glass panes act as filler and do nothing.
			if (e.getCurrentItem().getType().toString().contains("STAINED_GLASS")) {
				return;
			}
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Close")) {
				e.getWhoClicked().closeInventory();
				return;
			}
			
			// On the main "Your Skills" page there is nowhere to go back to; on any other skill
			// page this returns to page 0 of the BASE entry.
			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Go Back")) {
				if (e.getView().getTitle().contains("Your Skills")) {
					return;
				}
				// The lookup needs SkillLevelsInventory to have built this player's map with a
				// BASE list first; a missing entry throws and is caught by the surrounding catch.
				p.openInventory(SkillLevelsInventory.playerMap.get(p).get(SkillType.BASE).get(0));
				return;
				
			}
			
			if (e.getCurrentItem().getType() == XMaterial.ARROW.parseMaterial()) {
				// The skill is taken from the title text before the space that precedes "Sk", with
				// spaces removed and the result uppercased: "Mining Skill" gives indexOf("Sk") =
				// 7, substring(0, 6) = "Mining", and then MINING.
				if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Levels 1")) {
					// Bringing them to first page of levels
					SkillType skill = SkillType.valueOf(e.getView().getTitle().substring(0, e.getView().getTitle().indexOf("Sk") - 1).replace(" ", "").toUpperCase());
					e.getWhoClicked().openInventory(SkillLevelsInventory.playerMap.get(p).get(skill).get(0));
					return;
				}
				
				// "Levels 26" opens page index 1, the second page of levels, of the same skill.
				if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Levels 26")) {
					// Bringing them to second page of levels
					SkillType skill = SkillType.valueOf(e.getView().getTitle().substring(0, e.getView().getTitle().indexOf("Sk") - 1).replace(" ", "").toUpperCase());
					e.getWhoClicked().openInventory(SkillLevelsInventory.playerMap.get(p).get(skill).get(1));
					return;
				}
				
				// Any other arrow opens the BASE page. There is no return, so the skill-name loop
				// below still runs for this item.
				e.getWhoClicked().openInventory(SkillLevelsInventory.playerMap.get(p).get(SkillType.BASE).get(0));
				
			}
			
			// Opens page 0 of every skill whose name appears in the item's display name, in
			// values() order, so the last match is the inventory left open.
			for (SkillType skills : SkillType.values()) {
				if (e.getCurrentItem().getItemMeta().getDisplayName().contains(skills.getName())) {
					e.getWhoClicked().openInventory(SkillLevelsInventory.playerMap.get(p).get(skills).get(0));
				}
			}
			} catch (Exception e1) {
			}
		}
	}
	
	/**
	 * LOWEST priority makes this run before other listeners, which can still cancel the break
	 * afterward; the delayed exp check at the end relies on that.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onBreak(BlockBreakEvent e) throws IOException {
		boolean regenerate = true;
		
		
		// Worlds whose name contains any configured substring, or equals any configured exact
		// name, are left to vanilla handling.
		for (String s : Files.cfg.getStringList("mining.disabledWorlds.containsName")) {
			if (e.getPlayer().getWorld().getName().contains(s)) {
				return;
			}
		}
		
		for (String s : Files.cfg.getStringList("mining.disabledWorlds.exactName")) {
			if (e.getPlayer().getWorld().getName().equals(s)) {
				return;
			}
		}
		
		
		// This will be for regenerating blocks
		if (!e.isCancelled()) {
			if (!Files.cfg.getBoolean("skills.enabled")) {
				return;
			}
			// Creative players get exp but their blocks are not regenerated, and their break is
			// left uncancelled below.
			if (e.getPlayer().getGameMode() == GameMode.CREATIVE) {
				regenerate = false;
			}
			// When regeneration is off globally, or this player has block bypass, exp is still
			// given only if giveExpOnBypass is true; otherwise the method returns before touching
			// the event.
			if (!Files.cfg.getBoolean("regeneratingBlocks.enabled")) {
				regenerate = false;
				if (!Files.cfg.getBoolean("regeneratingBlocks.giveExpOnBypass")) {
					return;
				}
			}
			PClass pS = PClass.getPlayer(e.getPlayer());
			if (PlayerData.getBlockBypass(e.getPlayer())) {
				regenerate = false;
				if (!Files.cfg.getBoolean("regeneratingBlocks.giveExpOnBypass")) {
					return;
				}
			}
			// Cancelling stops vanilla drops and removal, so the cases below drop items themselves
			// and decide what the block becomes; cases that need a real break uncancel again.
			e.setCancelled(true);
			if (e.getPlayer().getGameMode() == GameMode.CREATIVE) {
				e.setCancelled(false);
			}
			
			final Block block = e.getBlock();
			Material mat = e.getBlock().getType();
			final Material finalMat;
			
			// Breaking cobblestone keeps the previous brokenBlock, so brokenBlock always points to
			// the last non-cobblestone block this player broke.
			if (!(e.getBlock().getType().equals(XMaterial.COBBLESTONE.parseMaterial()))) {
				pS.brokenBlock = e.getBlock();
			}
			
			// Removing the block from blockMap makes any pending regeneration task for it see that
			// it is no longer listed.
			if (!regenerate) {
				blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).remove(block);
			}
			
			// A null event means this break grants no exp.
			SkyblockSkillExpGainEvent event = null;
			switch (block.getType()) {
			// Only stone with data value 0 is handled; other stone data values get no event, and
			// the break stays cancelled, so the block remains.
			case STONE:
				if (block.getData() == 0) {
					// First breaking the block
					event = new SkyblockSkillExpGainEvent(pS, SkillType.MINING, 1);
					for (ItemStack itemStack : block.getDrops()) {
						block.getWorld().dropItemNaturally(block.getLocation(), itemStack);
					}
					
					// With regeneration on, stone becomes cobblestone at once and stone again
					// after 140 ticks (7 seconds); mat is set to cobblestone so the delayed exp
					// check expects that material.
					if (regenerate) {
					block.setType(XMaterial.COBBLESTONE.parseMaterial());
					mat = XMaterial.COBBLESTONE.parseMaterial();
					
					// getOrDefault returns a new list that is not stored when the world has no
					// entry yet, so the block is only recorded if blockMap already holds a list
					// for this world.
					blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).add(block);
					
					new BukkitRunnable() {
						@Override
						public void run() {;
							if (block.getType() == XMaterial.AIR.parseMaterial() || !SkillListeners.blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).contains(block)) {
								cancel();
							}
							block.setType(XMaterial.STONE.parseMaterial());
							
						}
					}.runTaskLater(Main.getMain(), 20*7);
					}

				}
				break;
				
			// Cobblestone from the stone step, or any other cobblestone, gives 1 mining exp, turns
			// to bedrock, and is restored as stone after 7 seconds.
			case COBBLESTONE:
				// This will happen if you broke the stone block and the cobblestone
				if (pS.brokenBlock != null) {
					// Already broke block before
					if (pS.brokenBlock.getType().equals(XMaterial.COBBLESTONE.parseMaterial())) {
						
						// They already broke it before, meaning that this was the stone they mined
						// 2 hits
						// Giving them exp
						event = new SkyblockSkillExpGainEvent(pS, SkillType.MINING, 1);
						for (ItemStack itemStack : block.getDrops()) {
							block.getWorld().dropItemNaturally(block.getLocation(), itemStack);
						}
						
						// Setting to bedrock until it regenerates
						if (regenerate) {
							block.setType(XMaterial.BEDROCK.parseMaterial());
							mat = XMaterial.BEDROCK.parseMaterial();
							
							blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).add(block);
							
							new BukkitRunnable() {
								@Override
								public void run() {;
									if (block.getType() == XMaterial.AIR.parseMaterial() || !SkillListeners.blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).contains(block)) {
										cancel();
									}
									block.setType(XMaterial.STONE.parseMaterial());
									
								}
							}.runTaskLater(Main.getMain(), 20*7);
						}
						
						
					} else {
						
						event = new SkyblockSkillExpGainEvent(pS, SkillType.MINING, 1);
						for (ItemStack itemStack : block.getDrops()) {
							block.getWorld().dropItemNaturally(block.getLocation(), itemStack);
						}
						
						if (regenerate) {
							block.setType(XMaterial.BEDROCK.parseMaterial());
							mat = XMaterial.BEDROCK.parseMaterial();
							
							blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).add(block);
							
							
							new BukkitRunnable() {
								@Override
								public void run() {;
									if (block.getType() == XMaterial.AIR.parseMaterial() || !SkillListeners.blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).contains(block)) {
										cancel();
									}
									block.setType(XMaterial.STONE.parseMaterial());
									
								}
							}.runTaskLater(Main.getMain(), 20*7);
						}
					}
				} else {
					// Hasn't broken block yet
					event = new SkyblockSkillExpGainEvent(pS, SkillType.MINING, 1);
					for (ItemStack itemStack : block.getDrops()) {
						block.getWorld().dropItemNaturally(block.getLocation(), itemStack);
					}
					
					if (regenerate) {
						block.setType(XMaterial.BEDROCK.parseMaterial());
						mat = XMaterial.BEDROCK.parseMaterial();
						
						blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).add(block);
						
						new BukkitRunnable() {
							@Override
							public void run() {;
								if (block.getType() == XMaterial.AIR.parseMaterial() || !SkillListeners.blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).contains(block)) {
									cancel();
								}
								block.setType(XMaterial.STONE.parseMaterial());
								
							}
						}.runTaskLater(Main.getMain(), 20*7);
					}
					
				}
				
				break;
			// Logs and the other plant blocks below are uncancelled so the server breaks them and
			// drops their items normally; mat is AIR because that is what the block should be when
			// exp is checked.
			case LOG:
				// SKill type is foraging
				event = new SkyblockSkillExpGainEvent(pS, SkillType.FORAGING, 6);
				
				mat = XMaterial.AIR.parseMaterial();
				e.setCancelled(false);
				if (regenerate) {
					// pS.brokenBlock was set to this block above, so its data is the log's current
					// data, and the log is restored after 20 seconds (400 ticks).
					regenerateBlock(block.getTypeId(), block.getData(), 17, pS.brokenBlock.getData(), e.getBlock(), 20);
				}
				
				break;
			case LOG_2:
				event = new SkyblockSkillExpGainEvent(pS, SkillType.FORAGING, 6);
				
				mat = XMaterial.AIR.parseMaterial();
				e.setCancelled(false);
				
				
				if (regenerate) {
					regenerateBlock(block.getTypeId(), block.getData(), 162, pS.brokenBlock.getData(), e.getBlock(), 20);
				}
				
				break;
				
			// Leaves regenerate the same way as logs but give no exp.
			case LEAVES:
				// block breaking
				e.setCancelled(false);
				
				mat = XMaterial.AIR.parseMaterial();
				if (regenerate) {
					regenerateBlock(block.getTypeId(), block.getData(), 18, pS.brokenBlock.getData(), e.getBlock(), 20);
				}

				
				break;
			case LEAVES_2:
				e.setCancelled(false);
				
				mat = XMaterial.AIR.parseMaterial();
				if (regenerate) {
					regenerateBlock(block.getTypeId(), block.getData(), 161, pS.brokenBlock.getData(), e.getBlock(), 20);
				}
				
				break;
				
			// Flowers give half an exp point and come back after 8 seconds (160 ticks).
			case YELLOW_FLOWER:
				event = new SkyblockSkillExpGainEvent(pS, SkillType.FORAGING, 1d/2d);
				
				e.setCancelled(false);
				
				mat = XMaterial.AIR.parseMaterial();
				if (regenerate) {
					regenerateBlock(block.getTypeId(), block.getData(), 37, pS.brokenBlock.getData(), e.getBlock(), 8);
				}
				
				break;
				
			case RED_ROSE:
				event = new SkyblockSkillExpGainEvent(pS, SkillType.FORAGING, 1d/2d);
				
				e.setCancelled(false);
				
				mat = XMaterial.AIR.parseMaterial();
				if (regenerate) {
					regenerateBlock(block.getTypeId(), block.getData(), 38, pS.brokenBlock.getData(), e.getBlock(), 8);
				}
				
				break;
				
			case DOUBLE_PLANT:
				event = new SkyblockSkillExpGainEvent(pS, SkillType.FORAGING, 1d/2d);
				
				e.setCancelled(false);
				
				mat = XMaterial.AIR.parseMaterial();
				if (regenerate) {
					regenerateBlock(block.getTypeId(), block.getData(), 175, pS.brokenBlock.getData(), e.getBlock(), 8);
				}
				
				break;
				
			// Ores and the mined blocks after this use one pattern: drop items by hand, show
			// bedrock, and restore the original block after 140 ticks; exp is coal 5, iron 5, gold
			// 6, lapis 7, redstone 7, emerald 9, diamond 10, diamond block 15, netherrack 0.5,
			// quartz 5, glowstone 7, obsidian 24 and end stone 3.
			case COAL_ORE:
				event = new SkyblockSkillExpGainEvent(pS, SkillType.MINING, 5);
				for (ItemStack itemStack : block.getDrops()) {
					block.getWorld().dropItemNaturally(block.getLocation(), itemStack);
				}
				
				if (regenerate) {
					block.setType(XMaterial.BEDROCK.parseMaterial());
					mat = XMaterial.BEDROCK.parseMaterial();
					
					blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).add(block);
					
					new BukkitRunnable() {
						@Override
						public void run() {;
							if (block.getType() == XMaterial.AIR.parseMaterial() || !SkillListeners.blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).contains(block)) {
								cancel();
							}
							block.setType(XMaterial.COAL_ORE.parseMaterial());
							
						}
					}.runTaskLater(Main.getMain(), 20*7);
				}
				break;
				
			case IRON_ORE:
				event = new SkyblockSkillExpGainEvent(pS, SkillType.MINING, 5);
				for (ItemStack itemStack : block.getDrops()) {
					block.getWorld().dropItemNaturally(block.getLocation(), itemStack);
				}
				
				if (regenerate) {
					block.setType(XMaterial.BEDROCK.parseMaterial());
					mat = XMaterial.BEDROCK.parseMaterial();
					
					blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).add(block);
					
					new BukkitRunnable() {
						@Override
						public void run() {;
							if (block.getType() == XMaterial.AIR.parseMaterial() || !SkillListeners.blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).contains(block)) {
								cancel();
							}
							block.setType(XMaterial.IRON_ORE.parseMaterial());
							
						}
					}.runTaskLater(Main.getMain(), 20*7);
				}
				
				break;

			case GOLD_ORE:
				event = new SkyblockSkillExpGainEvent(pS, SkillType.MINING, 6);
				for (ItemStack itemStack : block.getDrops()) {
					block.getWorld().dropItemNaturally(block.getLocation(), itemStack);
				}
				
				if (regenerate) {

					block.setType(XMaterial.BEDROCK.parseMaterial());
					mat = XMaterial.BEDROCK.parseMaterial();
					
					blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).add(block);
					
					new BukkitRunnable() {
						@Override
						public void run() {;
							if (block.getType() == XMaterial.AIR.parseMaterial() || !SkillListeners.blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).contains(block)) {
								cancel();
							}
							block.setType(XMaterial.GOLD_ORE.parseMaterial());
							
						}
					}.runTaskLater(Main.getMain(), 20*7);
				}
				
				
				
				break;
				
				case LAPIS_ORE:
				event = new SkyblockSkillExpGainEvent(pS, SkillType.MINING, 7);
				for (ItemStack itemStack : block.getDrops()) {
					block.getWorld().dropItemNaturally(block.getLocation(), itemStack);
				}
				
				if (regenerate) {
					
					block.setType(XMaterial.BEDROCK.parseMaterial());
					mat = XMaterial.BEDROCK.parseMaterial();
					
					blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).add(block);
					
					new BukkitRunnable() {
						@Override
						public void run() {;
							if (block.getType() == XMaterial.AIR.parseMaterial() || !SkillListeners.blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).contains(block)) {
								cancel();
							}
							block.setType(XMaterial.LAPIS_ORE.parseMaterial());
							
						}
					}.runTaskLater(Main.getMain(), 20*7);
				}
				break;
				
				case REDSTONE_ORE:
				event = new SkyblockSkillExpGainEvent(pS, SkillType.MINING, 7);
				for (ItemStack itemStack : block.getDrops()) {
					block.getWorld().dropItemNaturally(block.getLocation(), itemStack);
				}
				
				if (regenerate) {
					block.setType(XMaterial.BEDROCK.parseMaterial());
					mat = XMaterial.BEDROCK.parseMaterial();
					
					blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).add(block);
					
					new BukkitRunnable() {
						@Override
						public void run() {;
							if (block.getType() == XMaterial.AIR.parseMaterial() || !SkillListeners.blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).contains(block)) {
								cancel();
							}
							block.setType(XMaterial.REDSTONE_ORE.parseMaterial());
							
						}
					}.runTaskLater(Main.getMain(), 20*7);
				}
				break;
				
				case EMERALD_ORE:
				event = new SkyblockSkillExpGainEvent(pS, SkillType.MINING, 9);
				for (ItemStack itemStack : block.getDrops()) {
					block.getWorld().dropItemNaturally(block.getLocation(), itemStack);
				}
				
				if (regenerate) {
					block.setType(XMaterial.BEDROCK.parseMaterial());
					mat = XMaterial.BEDROCK.parseMaterial();
					
					blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).add(block);
					
					new BukkitRunnable() {
						@Override
						public void run() {;
							if (block.getType() == XMaterial.AIR.parseMaterial() || !SkillListeners.blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).contains(block)) {
								cancel();
							}
							block.setType(XMaterial.EMERALD_ORE.parseMaterial());
							
						}
					}.runTaskLater(Main.getMain(), 20*7);
				}
				break;
				
			case DIAMOND_ORE:
				event = new SkyblockSkillExpGainEvent(pS, SkillType.MINING, 10);
				for (ItemStack itemStack : block.getDrops()) {
					block.getWorld().dropItemNaturally(block.getLocation(), itemStack);
				}
				
				if (regenerate) {

					block.setType(XMaterial.BEDROCK.parseMaterial());
					mat = XMaterial.BEDROCK.parseMaterial();
					blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).add(block);
					
					new BukkitRunnable() {
						@Override
						public void run() {;
							if (block.getType() == XMaterial.AIR.parseMaterial() || !SkillListeners.blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).contains(block)) {
								cancel();
							}
							block.setType(XMaterial.DIAMOND_ORE.parseMaterial());
							
						}
					}.runTaskLater(Main.getMain(), 20*7);	
				}
				break;
				
			case DIAMOND_BLOCK:
				event = new SkyblockSkillExpGainEvent(pS, SkillType.MINING, 15);
				for (ItemStack itemStack : block.getDrops()) {
					block.getWorld().dropItemNaturally(block.getLocation(), itemStack);
				}
				
				if (regenerate) {
					block.setType(XMaterial.BEDROCK.parseMaterial());
					mat = XMaterial.BEDROCK.parseMaterial();
					blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).add(block);
					
					new BukkitRunnable() {
						@Override
						public void run() {;
							if (block.getType() == XMaterial.AIR.parseMaterial() || !SkillListeners.blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).contains(block)) {
								cancel();
							}
							block.setType(XMaterial.DIAMOND_BLOCK.parseMaterial());
							
						}
					}.runTaskLater(Main.getMain(), 20*7);
				}
				break;
			case NETHERRACK:
				event = new SkyblockSkillExpGainEvent(pS, SkillType.MINING, .5);
				for (ItemStack itemStack : block.getDrops()) {
					block.getWorld().dropItemNaturally(block.getLocation(), itemStack);
				}
				
				if (regenerate) {					
					block.setType(XMaterial.BEDROCK.parseMaterial());
					mat = XMaterial.BEDROCK.parseMaterial();
					blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).add(block);
					
					new BukkitRunnable() {
						@Override
						public void run() {;
							if (block.getType() == XMaterial.AIR.parseMaterial() || !SkillListeners.blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).contains(block)) {
								cancel();
							}
							block.setType(XMaterial.NETHERRACK.parseMaterial());
							
						}
					}.runTaskLater(Main.getMain(), 20*7);
				}
				break;
			case QUARTZ_ORE:
				event = new SkyblockSkillExpGainEvent(pS, SkillType.MINING, 5);
				for (ItemStack itemStack : block.getDrops()) {
					block.getWorld().dropItemNaturally(block.getLocation(), itemStack);
				}
				
				if (regenerate) {

					block.setType(XMaterial.BEDROCK.parseMaterial());
					mat = XMaterial.BEDROCK.parseMaterial();
					blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).add(block);
					
					new BukkitRunnable() {
						@Override
						public void run() {;
							if (block.getType() == XMaterial.AIR.parseMaterial() || !SkillListeners.blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).contains(block)) {
								cancel();
							}
							// Restoration uses XMaterial's NETHER_QUARTZ_ORE, and parseMaterial
							// resolves it to this server's material for quartz ore; the end stone
							// case below works the same way with END_STONE.
							block.setType(XMaterial.NETHER_QUARTZ_ORE.parseMaterial());
							
						}
					}.runTaskLater(Main.getMain(), 20*7);
				}
				break;
				
			case GLOWSTONE:
				event = new SkyblockSkillExpGainEvent(pS, SkillType.MINING, 7);
				for (ItemStack itemStack : block.getDrops()) {
					block.getWorld().dropItemNaturally(block.getLocation(), itemStack);
				}
				
				if (regenerate) {
					block.setType(XMaterial.BEDROCK.parseMaterial());
					mat = XMaterial.BEDROCK.parseMaterial();
					blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).add(block);
					
					new BukkitRunnable() {
						@Override
						public void run() {;
							if (block.getType() == XMaterial.AIR.parseMaterial() || !SkillListeners.blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).contains(block)) {
								cancel();
							}
							block.setType(XMaterial.GLOWSTONE.parseMaterial());
							
						}
					}.runTaskLater(Main.getMain(), 20*7);
				}
				break;
				
			case OBSIDIAN:
				event = new SkyblockSkillExpGainEvent(pS, SkillType.MINING, 24);
				for (ItemStack itemStack : block.getDrops()) {
					block.getWorld().dropItemNaturally(block.getLocation(), itemStack);
				}
				
				if (regenerate) {
					block.setType(XMaterial.BEDROCK.parseMaterial());
					mat = XMaterial.BEDROCK.parseMaterial();
					blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).add(block);
					
					new BukkitRunnable() {
						@Override
						public void run() {;
							if (block.getType() == XMaterial.AIR.parseMaterial() || !SkillListeners.blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).contains(block)) {
								cancel();
							}
							block.setType(XMaterial.OBSIDIAN.parseMaterial());
							
						}
					}.runTaskLater(Main.getMain(), 20*7);
				}
				break;
				
			case ENDER_STONE:
				event = new SkyblockSkillExpGainEvent(pS, SkillType.MINING, 3);
				for (ItemStack itemStack : block.getDrops()) {
					block.getWorld().dropItemNaturally(block.getLocation(), itemStack);
				}
				
				if (regenerate) {
					block.setType(XMaterial.BEDROCK.parseMaterial());
					mat = XMaterial.BEDROCK.parseMaterial();
					blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).add(block);
					
					new BukkitRunnable() {
						@Override
						public void run() {;
							if (block.getType() == XMaterial.AIR.parseMaterial() || !SkillListeners.blockMap.getOrDefault(block.getWorld(), new ArrayList<Block>()).contains(block)) {
								cancel();
							}
							block.setType(XMaterial.END_STONE.parseMaterial());
							
						}
					}.runTaskLater(Main.getMain(), 20*7);
				}
				break;
			// Blocks without a case break normally with no exp; mat keeps the original type, and
			// the event stays null.
			default:
				// Undiggable
				e.setCancelled(false);
				break;
			}
			
			// Without regeneration nothing takes the place of a mined block whose break stays
			// cancelled, so it is taken away here.
			if (!regenerate && e.isCancelled() && event != null) {
				block.setType(XMaterial.AIR.parseMaterial());
				mat = XMaterial.AIR.parseMaterial();
			}
			
			try {
				// The Experience enchant may double the vanilla exp drop; errors, such as an item
				// with no enchant data, are ignored.
				if (Enchanting.getEnchants(e.getPlayer().getItemInHand()).containsKey("Experience")) {
					int r = new Random().nextInt(100);
					// r is 0 to 99, so level 2 doubles when r is at most 25, which is 26 of 100
					// values; level 8 or higher gives 100 and always doubles.
					if (r <= 12.5*Enchanting.getEnchants(e.getPlayer().getItemInHand()).get("Experience")) {
						e.setExpToDrop(e.getExpToDrop()*2);
					}
				}
			}catch (Exception e1 ) {
			}
			
			// Giving the exp only if the block ended up as the expected material
			final SkyblockSkillExpGainEvent finalEvent = event;
			finalMat = mat;
			// The check runs 2 ticks later, after every listener has finished with the break. If a
			// later listener cancelled it, a log is still a log rather than AIR, and no exp is
			// given.
			new BukkitRunnable() {
				@Override
				public void run() {
					if (finalMat != null) {
						// Both sides go through XMaterial and are compared by name, so the
						// comparison uses the same resolved materials that the cases above wrote.
						boolean sameMaterial = (XMaterial.matchXMaterial(block.getWorld().getBlockAt(new Location(block.getWorld(), block.getX(), block.getY(), block.getZ())).getType()).toString().equals(XMaterial.matchXMaterial(finalMat).toString()));
						if (sameMaterial) {
							if (finalEvent != null) {

								// The event is fired through the plugin manager so other plugins
								// can cancel it; run() applies the exp only if none did.
								Bukkit.getPluginManager().callEvent(finalEvent);
								if (!finalEvent.isCancelled()) {
									finalEvent.run();
								}
							}
						}
						
					}
				}
			}.runTaskLater(Main.getMain(), 2);

		}
	}
	
	/**
	 * Treats picked-up items whose display name marks them as coins as purse money instead of
	 * inventory items.
	 */
	@EventHandler
	public void onCoinPickUp(PlayerPickupItemEvent e) throws IOException {
		Player p = e.getPlayer();
		PClass pS = PClass.getPlayer(p);
		try {
			ItemMeta meta = e.getItem().getItemStack().getItemMeta();
			// The amount is the third "_"-separated part of the display name: gold color +
			// "coin_gold_25" splits into the prefixed "coin", "gold" and "25", giving 25. Items
			// without that form throw here, so they are picked up normally.
			int amount = Integer.parseInt(meta.getDisplayName().split("_")[2]);
			// The three coin kinds (iron, gold and diamond) share the same handling and differ
			// only in the prefix they match.
			if (meta.getDisplayName().contains(ChatColor.GOLD + "coin_iron_")) {
				
				// The sum of the current purse and the parsed amount is cast to int before it is
				// stored.
				PlayerData.setPurseCoins(p, (int) (PlayerData.getPurseCoins(p) + Integer.parseInt(meta.getDisplayName().split("_")[2])));
				p.playSound(p.getLocation(), XSound.ENTITY_EXPERIENCE_ORB_PICKUP.parseSound(), 10, 2);
				// Cancelling the pickup and removing the entity keeps the coin out of the
				// inventory and stops it from being picked up again.
				e.setCancelled(true);
				e.getItem().remove();

				// lastPickedUpCoins holds the latest amount for 60 ticks (3 seconds) before the
				// scheduled task resets it to 0.
				pS.lastPickedUpCoins = amount;
				new BukkitRunnable() {
					@Override
					public void run() {
						pS.lastPickedUpCoins = 0;
					}
				}.runTaskLater(Main.getMain(), 60);
				
			} else if (meta.getDisplayName().contains(ChatColor.GOLD + "coin_gold_")) {

				
				PlayerData.setPurseCoins(p, (int) (PlayerData.getPurseCoins(p) + Integer.parseInt(meta.getDisplayName().split("_")[2])));
				p.playSound(p.getLocation(), XSound.ENTITY_EXPERIENCE_ORB_PICKUP.parseSound(), 10, 2);
				e.setCancelled(true);
				e.getItem().remove();
				
				pS.lastPickedUpCoins = amount;
				new BukkitRunnable() {
					@Override
					public void run() {
						pS.lastPickedUpCoins = 0;
					}
				}.runTaskLater(Main.getMain(), 60);
				
			} else if (meta.getDisplayName().contains(ChatColor.GOLD + "coin_diamond_")) {

				
				PlayerData.setPurseCoins(p, (int) (PlayerData.getPurseCoins(p) + Integer.parseInt(meta.getDisplayName().split("_")[2])));
				p.playSound(p.getLocation(), XSound.ENTITY_EXPERIENCE_ORB_PICKUP.parseSound(), 10, 2);
				e.setCancelled(true);
				e.getItem().remove();


				
				pS.lastPickedUpCoins = amount;
				new BukkitRunnable() {
					@Override
					public void run() {
						
						pS.lastPickedUpCoins = 0;
					}
				}.runTaskLater(Main.getMain(), 60);
			}
		} catch (Exception e1) {
			
		}
	}
}
