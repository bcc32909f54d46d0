/*
 * Converts Bukkit entity damage into the plugin's own stat-based combat and keeps a separate
 * health stat for players. The vanilla EntityDamageByEntityEvent handler turns hits by players, or
 * by arrows they shot, into a SkyblockDamageEvent, lets custom SEntity mobs set the damage they
 * deal, and for a player being hit applies defense, pet abilities and absorption, with death
 * handling and a delayed respawn. The SkyblockDamageEvent handler builds the attacker's damage
 * from stats, enchants, combat level, pets and crits, subtracts it from the target's health
 * directly and fires extra vanilla damage events for ferocity, which re-enter the first handler.
 * PClass carries the state shared between hits: last attacked entity, ferocity cooldown and
 * absorption. A bow handler steers arrows toward a nearby ender dragon.
 */
package gk.skyblock.listeners;

import com.cryptomorin.xseries.XEnchantment;
import com.cryptomorin.xseries.XEntity;
import com.cryptomorin.xseries.XSound;
import com.google.common.util.concurrent.AtomicDouble;

import gk.skyblock.Main;
import gk.skyblock.PClass;
import gk.skyblock.api.Pet;
import gk.skyblock.api.PetAbility;
import gk.skyblock.api.SkyblockDamageEvent;
import gk.skyblock.customitems.RightClick;
import gk.skyblock.dragonsimulator.CustomDragonDamageEvent;
import gk.skyblock.enchants.Enchanting;
import gk.skyblock.entity.SEntity;
import gk.skyblock.utils.ItemStackUtil;
import gk.skyblock.utils.PlayerData;
import gk.skyblock.utils.enums.Enchants;
import gk.skyblock.utils.enums.SkyblockStats;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class EntityDamageListeners implements Listener {
	
	/**
	 * Plugin instance taken when the listener is constructed; used to schedule the ferocity
	 * cooldown reset.
	 */
	private final Main main = Main.getMain();
	
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
	}
	
	/**
	 * HIGHEST priority runs after lower-priority listeners, so this handler sees their changes to
	 * damage and cancellation.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onDamage(EntityDamageByEntityEvent e) {
		SkyblockDamageEvent sDE = null;
		// Thorns damage returns at once and gets none of the processing below.
		if (e.getCause() == EntityDamageEvent.DamageCause.THORNS) return;
		if (e.getDamager() instanceof Player) {
			// For CUSTOM-cause hits by a player, the target's custom mob logic reacts first, then
			// the vanilla damage is zeroed; ferocity hits use ENTITY_ATTACK, not CUSTOM.
			if (e.getCause() == EntityDamageEvent.DamageCause.CUSTOM) {
				SEntity s = SEntity.findSEntity(e.getEntity());
				if (s != null) {
					s.getFunction().onDamage(s, e.getDamager(), e, new AtomicDouble(e.getDamage()));
				}
				e.setDamage(0);
			}
			// Clearing the dragon's velocity cancels the knockback of the hit.
			if (e.getEntity() instanceof EnderDragon) ((EnderDragon) e.getEntity()).setVelocity(new Vector());
			// Hits on NPC targets are cancelled unless the damager is itself an NPC.
			if (!e.getEntity().hasMetadata("NPC")) {
				if (!e.getDamager().hasMetadata("NPC") && !e.getEntity().hasMetadata("NPC") && !e.getEntity().hasMetadata("identifier") && !e.getEntity().getType().equals(EntityType.ARMOR_STAND)) {
					// The event starts with multiplier 0 and the vanilla damage; onSkyblockDamage
					// computes the real damage, and the result is copied back at the end of this
					// method.
					sDE = new SkyblockDamageEvent(e.getDamager(), e.getEntity(), e.getDamage(), 0, e);
					Bukkit.getPluginManager().callEvent(sDE);
				}
			} else {
				if (!e.getDamager().hasMetadata("NPC")) {
					e.setCancelled(true);
				}
			}
		} else if (e.getDamager() instanceof Projectile) {
			Projectile projectile = (Projectile) e.getDamager();
			if (projectile.getShooter() instanceof Player) {
				// A player shot by another player returns here, so that hit gets neither a
				// SkyblockDamageEvent nor the defense handling below.
				if (e.getEntity() instanceof Player) return;
				if (!e.getEntity().getType().equals(EntityType.ARMOR_STAND)) {
					sDE = new SkyblockDamageEvent((Entity) projectile.getShooter(), e.getEntity(), e.getDamage(), 0, e);
					Bukkit.getPluginManager().callEvent(sDE);
				}
			}
		}
		SEntity sEntity = null;
		// Arrows are resolved to their shooter, so a custom mob's arrows deal that mob's
		// configured damage.
		if (!(e.getDamager() instanceof Player)) {
			Entity in = e.getDamager();
			if (in instanceof Arrow) {
				Arrow arrow = (Arrow) in;
				ProjectileSource shooter = arrow.getShooter();
				if (shooter instanceof Entity) in = (Entity) shooter;
			}
			sEntity = SEntity.findSEntity(in);
			if (sEntity != null) {
				sEntity.getFunction().onAttack(e);
				// The mob's configured damage replaces the vanilla amount.
				e.setDamage(sEntity.getStatistics().getDamageDealt());
				try {
					// Zeroing the armor modifier stops vanilla armor from reducing it; the API
					// throws UnsupportedOperationException where the modifier does not apply,
					// which is ignored.
					e.setDamage(EntityDamageEvent.DamageModifier.ARMOR, 0);
				} catch (UnsupportedOperationException ignored) {
				}
			}
		}
		
		DecimalFormat formatter = new DecimalFormat("#,###");
		formatter.setGroupingUsed(true);
		if (e.getEntity() instanceof Player) {
			if (!((Player) e.getEntity()).hasMetadata("NPC")) {
				if (!e.isCancelled()) {
					PClass pS = PClass.getPlayer((Player) e.getEntity());
					double damage = 0;
					// A mob flagged for true damage is countered by TRUE_DEFENSE instead of
					// DEFENSE; either way, the share of the hit removed is defense / (defense +
					// 100).
					if (sEntity != null && sEntity.getStatistics().dealsTrueDamage()) {
						damage = e.getDamage() - e.getDamage() * (pS.getStat(SkyblockStats.TRUE_DEFENSE) / (pS.getStat(SkyblockStats.TRUE_DEFENSE) + 100));
					} else {
						damage = e.getDamage() - e.getDamage() * (pS.getStat(SkyblockStats.DEFENSE) / (pS.getStat(SkyblockStats.DEFENSE) + 100));
					}
					Player p = (Player) e.getEntity();
					// Each ability whose valid rarities include the pet's rarity transforms the
					// damage in turn, in ability order.
					if (PClass.getPlayerPets().get(p) != null) {
						Pet pet = PClass.getPlayerPets().get(p);
						for (PetAbility pA : pet.getAbilities()) {
							if (pA.validRarities().contains(pet.getRarity())) {
								damage = pA.onTakeDamage(e, damage);
							}
						}
					}
					// The indicator shows damage after defense and pets but before absorption.
					ItemStackUtil.setDamageIndicator(e.getEntity().getLocation(), false, damage);
					// With absorption 30 and damage 50, damage becomes 20 and absorption 0; with
					// absorption 80, damage becomes -30, so absorption keeps 30 and damage is 0.
					if (pS.getAbsorption() > 0) {
						damage -= pS.getAbsorption();
						if (damage < 0) {
							// Absorption took the whole hit; what it had left over is kept.
							pS.setAbsorption(-damage);
							damage = 0;
						} else {
							pS.setAbsorption(0);
						}
					}
					// Vanilla damage is zeroed because player health lives in the HEALTH stat and
					// is mirrored to Bukkit health afterward.
					e.setDamage(0);
					// Remaining health is truncated before the check: health 10 minus damage 9.5
					// gives 0.5, truncated to 0, which counts as death.
					if ((int) (pS.getStat(SkyblockStats.HEALTH) - damage) <= 0) {
						// Restoring HEALTH at once means hits arriving before the delayed respawn
						// are measured from full health.
						pS.setStat(SkyblockStats.HEALTH, pS.getStat(SkyblockStats.MAX_HEALTH));
						try {
							// Half the purse is kept, truncated to a whole number: 15 coins become
							// 7. An IOException is printed and death handling continues.
							PlayerData.setPurseCoins(pS.getBukkitPlayer(), (int) (PlayerData.getPurseCoins(pS.getBukkitPlayer()) / 2.0));
						} catch (IOException ex) {
							ex.printStackTrace();
						}
						String name;
						// A custom mob attacker is named by its configured entity name.
						if (sEntity != null) {
							name = sEntity.getStatistics().getEntityName();
						} else {
							name = e.getEntity().getName();
						}
						String message = "You died.";
						String out = "%s died.";
						
						// Causes without a case keep the generic "died" wording; only attack and
						// explosion deaths name the killer, and the trailing gray code resets the
						// colour after the name.
						switch (e.getCause()) {
							case FIRE:
							case LAVA:
								message = "You burned to death.";
								out = "%s burned to death.";
								break;
							case FALL:
								message = "You fell to your death.";
								out = "%s fell to their death.";
								break;
							case LIGHTNING:
								message = "You were struck by lightning and died.";
								out = "%s was struck by lightning and killed.";
								break;
							case VOID:
								message = "You fell into the void.";
								out = "%s fell into the void.";
								break;
							case POISON:
								message = "You died by poisoning.";
								out = "%s was killed by poisoning.";
								break;
							case MAGIC:
								message = "You died by magic.";
								out = "%s was killed by magic.";
								break;
							case ENTITY_ATTACK:
								message = "You were killed by " + name + ChatColor.GRAY + ".";
								out = "%s was killed by " + name + ChatColor.GRAY + ".";
								break;
							case ENTITY_EXPLOSION:
								message = "You were killed by " + name + ChatColor.GRAY + "'s explosion.";
								out = "%s was killed by " + name + ChatColor.GRAY + "'s explosion.";
								break;
						}
						
						// A slayer quest is failed only if nothing has been killed for it yet.
						if (pS.getSlayerQuest() != null && pS.getSlayerQuest().getKilled() == 0) {
							pS.failSlayerQuest();
						}
						pS.getBukkitPlayer().sendMessage(ChatColor.RED + " \u2620 " + ChatColor.GRAY + message);
						// Other players in the same world get the third-person line, with the
						// victim's name filling %s.
						for (Player ps : pS.getBukkitPlayer().getWorld().getPlayers()) {
							if (ps == pS.getBukkitPlayer()) continue;
							ps.sendMessage(ChatColor.RED + " \u2620 " + ChatColor.GRAY + String.format(out, pS.getBukkitPlayer().getName()));
						}
						// Two ticks later the death sound plays, the player is moved to their bed
						// spawn or else the world spawn, and both health values are reset to max
						// health.
						new BukkitRunnable() {
							public void run() {
								pS.getBukkitPlayer().playSound(pS.getBukkitPlayer().getLocation(), XSound.ENTITY_ZOMBIE_ATTACK_IRON_DOOR.parseSound(), Integer.MAX_VALUE, 2);
								pS.getBukkitPlayer().teleport(pS.getBukkitPlayer().getBedSpawnLocation() != null ? pS.getBukkitPlayer().getBedSpawnLocation() : pS.getBukkitPlayer().getWorld().getSpawnLocation());
								pS.setStat(SkyblockStats.HEALTH, pS.getStat(SkyblockStats.MAX_HEALTH));
								pS.getBukkitPlayer().setHealth(pS.getStat(SkyblockStats.MAX_HEALTH));
							}
						}.runTaskLater(Main.getMain(), 2);
					} else {
						// On survival the new health is truncated to an int and pushed to the
						// Bukkit player.
						pS.setStat(SkyblockStats.HEALTH, (int) (pS.getStat(SkyblockStats.HEALTH) - damage));
						pS.getBukkitPlayer().setHealth(pS.getStat(SkyblockStats.HEALTH));
					}
				}
			}
		}
		// sDE exists only for hits by players or their projectiles; its damage and cancel state
		// then overwrite whatever was set on the vanilla event above.
		if (sDE != null) {
			e.setDamage(sDE.getDamage());
			e.setCancelled(sDE.isCancelled());
		}
	}
	
	/**
	 * Computes the attacker's full damage and applies it to the target directly instead of through
	 * vanilla damage.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onSkyblockDamage(SkyblockDamageEvent e) {
		PClass pS = e.getPlayerClass();
		// Two separate rolls in 0 to 99: one decides crits, the other the ferocity remainder.
		int critRoll = new Random().nextInt(100);
		int ferocityRoll = new Random().nextInt(100);
		
		DecimalFormat formatter = new DecimalFormat("#,###");
		formatter.setGroupingUsed(true);
		// Base damage is 5 plus the DAMAGE stat, scaled up by STRENGTH as a percentage.
		double damage = 5 + (pS.getStat(SkyblockStats.DAMAGE) * (1 + (pS.getStat(SkyblockStats.STRENGTH) / 100)));
		Player p;
		
		// The attacker may be an arrow; its shooter is then taken as the player.
		if (e.getPlayer() instanceof Arrow) {
			p = (Player) ((Arrow) e.getPlayer()).getShooter();
		} else {
			p = (Player) e.getPlayer();
		}
		// enchants collects additive multiplier bonuses; Soul Eater's level is only kept for the
		// flat bonus after the crit roll.
		double enchants = 0;
		int soulEaterLvl = 0;
		try {
			// Vanilla enchants match by Bukkit name, custom ones by display name with spaces
			// removed; weapon type is judged by the material name containing SWORD or BOW.
			// Sharpness 5 on a sword adds 0.25.
			HashMap<String, Integer> itemEnchants = Enchanting.getEnchants(p.getItemInHand());
			
			for (String s : itemEnchants.keySet()) {
				if (s.equals(XEnchantment.DAMAGE_ALL.parseEnchantment().getName()) && p.getItemInHand().getType().toString().contains("SWORD")) {
					enchants += (0.05 * itemEnchants.get(s));
				}
				if (s.equals(XEnchantment.DAMAGE_UNDEAD.parseEnchantment().getName()) && XEntity.isUndead(e.getEntity().getType()) && p.getItemInHand().getType().toString().contains("SWORD")) {
					enchants += (0.08 * itemEnchants.get(s));
				}
				if (s.equals(XEnchantment.DAMAGE_ARTHROPODS.parseEnchantment().getName())) {
					if (e.getEntity().getType().equals(EntityType.CAVE_SPIDER) || e.getEntity().getType().equals(EntityType.SPIDER)) {
						if (p.getItemInHand().getType().toString().contains("SWORD")) {
							enchants += (0.08 * itemEnchants.get(s));
						}
					}
				}
				if (s.equals(Enchants.Ender_Slayer.getName().replace(" ", ""))) {
					if (e.getEntity().getType().equals(EntityType.ENDERMAN) || e.getEntity().getType().equals(EntityType.ENDER_DRAGON)) {
						if (p.getItemInHand().getType().toString().contains("SWORD")) {
							enchants += (0.12 * itemEnchants.get(s));
						}
					}
				}
				if (s.equals(Enchants.Dragon_Hunter.getName().replace(" ", ""))) {
					if (e.getEntity().getType().equals(EntityType.ENDER_DRAGON)) {
						if (p.getItemInHand().getType().toString().contains("SWORD") || p.getItemInHand().getType().toString().contains("BOW")) {
							enchants += (0.08 * itemEnchants.get(s));
						}
					}
				}
				if (s.equals(Enchants.Impaling.getName().replace(" ", ""))) {
					if (e.getEntity().getType().equals(EntityType.GUARDIAN) || e.getEntity().getType().equals(EntityType.SQUID)) {
						if (p.getItemInHand().getType().toString().contains("SWORD")) {
							enchants += (0.125 * itemEnchants.get(s));
						}
					}
				}
				if (s.equals(Enchants.Cubism.getName().replace(" ", ""))) {
					if (e.getEntity().getType().equals(EntityType.CREEPER) || e.getEntity().getType().equals(EntityType.MAGMA_CUBE) || e.getEntity().getType().equals(EntityType.SLIME)) {
						if (p.getItemInHand().getType().toString().contains("SWORD") || p.getItemInHand().getType().toString().contains("BOW")) {
							enchants += (0.1 * itemEnchants.get(s));
						}
					}
				}
				// First Strike counts only when the target differs from the last attacked one;
				// since that is recorded after the loop, a second hit on the same target loses the
				// bonus.
				if (s.equals(Enchants.First_Strike.getName().replace(" ", ""))) {
					if (pS.getLastAttackedEntity() == null || !pS.getLastAttackedEntity().equals(e.getEntity().getUniqueId())) {
						if (p.getItemInHand().getType().toString().contains("SWORD")) {
							enchants += (0.25 * itemEnchants.get(s));
						}
					}
				}
				if (s.equals(XEnchantment.ARROW_DAMAGE.parseEnchantment().getName()) && p.getItemInHand().getType().toString().contains("BOW")) {
					enchants += (0.08 * itemEnchants.get(s));
				}
				if (s.equals(Enchants.Execute.getName().replace(" ", ""))) {
					if (p.getItemInHand().getType().toString().contains("SWORD")) {
						LivingEntity entity = (LivingEntity) e.getEntity();
						// Execute grows with the target's missing health: level 5 against a target
						// at half health adds 0.5 × 0.002 × 5 × 100 = 0.5.
						enchants += (((entity.getMaxHealth() - entity.getHealth()) / entity.getMaxHealth()) * 0.002 * itemEnchants.get(s)) * 100.0D;
					}
				}
				if (s.equals(Enchants.Soul_Eater.getName().replace(" ", ""))) {
					if (p.getItemInHand().getType().toString().contains("SWORD") || p.getItemInHand().getType().toString().contains("BOW")) {
						soulEaterLvl = itemEnchants.get(s);
					}
				}
				
				
			}
		} catch (Exception ignored) {
		}
		pS.setLastAttackedEntity(e.getEntity().getUniqueId());
		// Combat level 10 with Sharpness 5 on a sword gives 1 + 0.4 + 0.25 = 1.65, plus the
		// event's own multiplier.
		double dmgMultiplier = 1.0 + PlayerData.getStatLvl(pS.getBukkitPlayer(), "combat") * 0.04 + enchants + e.getMultiplier();
		// The double-damage flag is used once: it doubles the multiplier built so far and is then
		// removed.
		if (RightClick.doubleDamageMap.getOrDefault(p, false)) {
			dmgMultiplier *= 2;
			RightClick.doubleDamageMap.remove(p);
		}
		if (PClass.getPlayerPets().get(p) != null) {
			Pet pet = PClass.getPlayerPets().get(p);
			for (PetAbility pA : pet.getAbilities()) {
				if (pA.validRarities().contains(pet.getRarity())) {
					// Pet bonuses are added after the doubling, so they are not doubled.
					dmgMultiplier += pA.onDealDamage(e.getDamageEvent());
				}
			}
		}
		double finalDamage = (damage * dmgMultiplier);
		// critRoll lies in 0 to 99, so crit chance 100 or more always crits and 0 never does.
		if (critRoll < pS.getStat(SkyblockStats.CRIT_CHANCE)) {
			finalDamage *= (1 + (pS.getStat(SkyblockStats.CRIT_DAMAGE) / 100));
			try {
				SEntity s = SEntity.findSEntity(e.getEntity());
				// Soul Eater adds twice the target mob's configured damage per level, scaled by
				// crit damage here; a target that is not a custom mob makes the lookup throw, and
				// the bonus is skipped.
				finalDamage += (((s.getStatistics().getDamageDealt() * 2) * soulEaterLvl) * (1 + (pS.getStat(SkyblockStats.CRIT_DAMAGE) / 100)));
			} catch (Exception ignored) {
			}
			e.setFinalDamage(finalDamage);
			ItemStackUtil.setDamageIndicator(e.getEntity().getLocation(), true, finalDamage);
		} else {
			try {
				SEntity s = SEntity.findSEntity(e.getEntity());
				finalDamage += ((s.getStatistics().getDamageDealt() * 2) * soulEaterLvl);
			} catch (Exception ignored) {
			}
			e.setFinalDamage(finalDamage);
			ItemStackUtil.setDamageIndicator(e.getEntity().getLocation(), false, finalDamage);
		}
		try {
			SEntity s = SEntity.findSEntity(e.getEntity());
			if (s != null) {
				s.getFunction().onDamage(s, p, e.getDamageEvent(), new AtomicDouble(finalDamage));
			}
			// A cancelled vanilla event stops everything after this point: no health loss, dragon
			// event, ferocity or name refresh.
			if (e.getDamageEvent().isCancelled()) return;
			// Health is reduced directly below, clamped at 0, so the event carries no damage of
			// its own.
			e.setFinalDamage(0);
			try {
				((LivingEntity) e.getEntity()).setHealth(Math.max(0, ((LivingEntity) e.getEntity()).getHealth() - finalDamage));
			} catch (Exception ignored) {
			}
			// A dragon target gets a CustomDragonDamageEvent with the final damage on the next
			// tick, and its velocity is cleared one tick later to cancel knockback.
			if (e.getEntity() instanceof EnderDragon) {
				double finalDamage1 = finalDamage;
				new BukkitRunnable() {
					public void run() {
						CustomDragonDamageEvent dde = new CustomDragonDamageEvent(p, (EnderDragon) e.getEntity(), finalDamage1);
						Bukkit.getServer().getPluginManager().callEvent(dde);
					}
				}.runTask(Main.getInstance());
				new BukkitRunnable() {
					public void run() {
						e.getEntity().setVelocity(new Vector());
					}
				}.runTaskLater(Main.getMain(), 1);
			}
		} catch (Exception ignored) {
		}
		
		// Ferocity: one extra hit per full 100, plus a chance for the remainder
		if (e.getEntity() instanceof LivingEntity) {
			// The cooldown is set before each extra hit is fired; that hit re-enters onDamage and
			// raises a new SkyblockDamageEvent, which finds the cooldown set and adds no ferocity
			// of its own. Each hit schedules a reset five ticks later.
			if (!pS.ferocityCooldown) {
				double ferocity = pS.getStat(SkyblockStats.FEROCITY);
				// Ferocity 250 gives 2 guaranteed extra hits, plus a third when the ferocity roll
				// is below 50. Extra hits carry the base damage, not finalDamage.
				int amount = (int) Math.floor(ferocity / 100);
				for (int i = 0; i < amount; i++) {
					pS.getBukkitPlayer().playSound(pS.getBukkitPlayer().getLocation(), XSound.ITEM_FLINTANDSTEEL_USE.parseSound(), 100, 0);
					pS.ferocityCooldown = true;
					// If the base damage would kill, the player is recorded as the killer before
					// the extra hit is fired.
					if (((LivingEntity) e.getEntity()).getHealth() - damage <= 0) {
						RightClick.killerMap.put(e.getEntity(), p);
					}
					Bukkit.getPluginManager().callEvent(new EntityDamageByEntityEvent(pS.getBukkitPlayer(), e.getEntity(), EntityDamageEvent.DamageCause.ENTITY_ATTACK, damage));
					new BukkitRunnable() {
						@Override
						public void run() {
							pS.ferocityCooldown = false;
						}
					}.runTaskLater(main, 5);
				}
				if (ferocityRoll < ferocity - (amount * 100)) {
					pS.getBukkitPlayer().playSound(pS.getBukkitPlayer().getLocation(), XSound.ITEM_FLINTANDSTEEL_USE.parseSound(), 100, 0);
					pS.ferocityCooldown = true;
					if (((LivingEntity) e.getEntity()).getHealth() - damage <= 0) {
						RightClick.killerMap.put(e.getEntity(), p);
					}
					Bukkit.getPluginManager().callEvent(new EntityDamageByEntityEvent(pS.getBukkitPlayer(), e.getEntity(), EntityDamageEvent.DamageCause.ENTITY_ATTACK, damage));
					new BukkitRunnable() {
						@Override
						public void run() {
							pS.ferocityCooldown = false;
						}
					}.runTaskLater(main, 5);
				}
			}
		}
		
		// The custom mob's name is refreshed with its max and current health, truncated to ints.
		SEntity s = SEntity.findSEntity(e.getEntity());
		if (s != null) {
			s.updateName(s.getEntity(), (int) ((LivingEntity) e.getEntity()).getMaxHealth(), (int) ((LivingEntity) e.getEntity()).getHealth());
		}
	}
	
	/**
	 * Bows carrying DragonTracer aim their arrow at a nearby ender dragon.
	 */
	@EventHandler
	public void eventArrowFired(EntityShootBowEvent e) {
		// A shooter that is not a player fails the cast; the catch then returns and the arrow
		// flies normally.
		try {
			LivingEntity p = e.getEntity();
			if (!Enchanting.getEnchants(((Player) p).getItemInHand()).containsKey("DragonTracer"))
				return;
			if (e.getEntity() != null && e.getProjectile() instanceof Arrow) {
				double minAngle = 2 * Math.PI;
				Entity minEntity = null;
				// Twice the enchant level is the search box half-size around the arrow: level 3
				// searches 6 blocks each way.
				int level = Enchanting.getEnchants(((Player) p).getItemInHand()).get("DragonTracer") * 2;
				for (Entity entity : e.getProjectile().getNearbyEntities(level, level, level)) {
					if (!(entity instanceof EnderDragon)) {
						continue;
					}
					if (!entity.isDead() && !(entity instanceof Player)) {
						Vector toTarget = entity.getLocation().toVector().clone().subtract(p.getLocation().toVector());
						// Picks the dragon whose direction from the shooter is closest to the
						// arrow's flight. Angles lie in 0 to π, so the starting value of 2π lets
						// the first dragon found always be taken.
						double angle = e.getProjectile().getVelocity().angle(toTarget);
						if (angle < minAngle) {
							minAngle = angle;
							minEntity = entity;
						}
					}
				}
				if (minEntity != null)
					new HomingArrows((Arrow) e.getProjectile(), (LivingEntity) minEntity, Main.getInstance());
			}
		} catch (Exception e1) {
			return;
		}
	}
}
