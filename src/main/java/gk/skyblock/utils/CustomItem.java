/*
 * Builds custom item stacks. A constructor stores stats, rarity, type words, ability lore blocks
 * and display name; build then writes lore and NBT tags onto the stack and registers the object in
 * the static allCustomItems map. When a config path is given, gemstone slots are read from
 * Files.itemsConfig, shown on one lore line and recorded with their costs in a "Gemstones" NBT
 * compound. setRarity edits the stored stack's meta, while editStatBase replaces the stored stack,
 * so callers should fetch it again through getItem after either.
 */
package gk.skyblock.utils;

import gk.skyblock.Files;
import gk.skyblock.listeners.ReforgeUse;
import gk.skyblock.utils.enums.GemstoneTypes;
import gk.skyblock.utils.enums.Gemstones;
import gk.skyblock.utils.enums.Rarity;
import gk.skyblock.utils.enums.SkyblockStats;
import gk.skyblock.utils.nbt.NBTItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CustomItem {
    /**
     * A registry keyed by the ExtraAttributes customitemid tag. Ids are taken from the map size at
     * build time, so the first item gets 0 and the second gets 1, as long as no entry is removed.
     */
    public static HashMap<Integer,CustomItem> allCustomItems = new HashMap<>();
    Rarity r;
    String itemTypes;
    ArrayList<ArrayList<String>> abilities;
    String displayName;
    HashMap<SkyblockStats,Double> stats;
    int gearScore;
    ItemStack item;
    String fileLocation;

    /**
     * Builds without config data, so no gemstone slots are read and fileLocation stays null.
     */
    public CustomItem(ItemStack itemStack, HashMap<SkyblockStats,Double> stats, Rarity r, String itemTypes, ArrayList<ArrayList<String>> abilities, String displayName, int gearScore, boolean allowEnchants) {
        this.stats = stats;
        this.r = r;
        this.itemTypes = itemTypes;
        this.abilities = abilities;
        this.displayName = displayName;
        this.gearScore = gearScore;
        this.item = itemStack;
        build(false,allowEnchants);
    }

    /**
     * fileLocation is the Files.itemsConfig path under which gemstone slots, their costs and the
     * item id are looked up.
     */
    public CustomItem(ItemStack itemStack, HashMap<SkyblockStats,Double> stats, Rarity r, String itemTypes, ArrayList<ArrayList<String>> abilities, String displayName, int gearScore, String fileLocation,boolean allowEnchants) {
        this.stats = stats;
        this.r = r;
        this.itemTypes = itemTypes;
        this.abilities = abilities;
        this.displayName = displayName;
        this.gearScore = gearScore;
        this.item = itemStack;
        this.fileLocation = fileLocation;
        build(true,allowEnchants);
    }

    public ItemStack setRarity(Rarity rarity) {
        ArrayList<String> finalLore = new ArrayList<>();
        // Only lines equal to the rarity line that build appended for the current r and itemTypes
        // are swapped for the new rarity's line; every other line is copied unchanged. If no line
        // matches, the lore stays as it was, but r still changes.
        for(String line: new ArrayList<>(item.getItemMeta().getLore())) {
            if (line.equals(r.getColor()+ ChatColor.translateAlternateColorCodes('&',"&l"+r.getName()+" "+itemTypes))) {
                finalLore.add(rarity.getColor()+ChatColor.translateAlternateColorCodes('&',"&l"+rarity.getName()+" "+itemTypes));
            } else {
                finalLore.add(line);
            }
        }
        r = rarity;
        ItemMeta iM = item.getItemMeta();
        iM.setLore(finalLore);
        item.setItemMeta(iM);
        return item;
    }

    public void editStatBase(SkyblockStats stat, double amount) {
        // The NBT key is "base" plus the stat name with spaces removed and lowercased, so a name
        // such as "Crit Damage" becomes "basecritdamage"; mana and health get fixed short names
        // instead.
        String statName = stat.getName().replace(" ","").toLowerCase();
        if (stat.equals(SkyblockStats.MAX_MANA)) {
            statName="mana";
        }
        if (stat.equals(SkyblockStats.MAX_HEALTH)) {
            statName="health";
        }
        NBTItem nbti = new NBTItem(this.item);
        nbti.getOrCreateCompound("ExtraAttributes").setDouble("base"+statName,amount);
        // The stored stack is replaced by NBTItem's result so the new tag is kept; the lore is not
        // rebuilt here.
        this.item = nbti.getItem();
    }
    public ItemStack getItem() {
        return item;
    }
    public void build(boolean fileLocations,boolean allowsEnchants) {
        // The gear score line is added first, and only when the gear score is nonzero.
        ArrayList<String> list = gearScore!=0 ? new ArrayList<>(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', "&7Gear Score: &d" + gearScore))) : new ArrayList<>();
        ArrayList<String> finalLore = ReforgeUse.getStatsLore(list,stats,new HashMap<>(),false,null,"");
        StringBuilder gemSlots = new StringBuilder();
        int gemLine=0;
        if (fileLocations) {
            for(GemstoneTypes gT:GemstoneTypes.values()) {
                if (Files.itemsConfig.get(fileLocation+".gemstones."+gT.toString().toLowerCase())!=null) {
                    // An amount of 0 or a missing amount yields one slot. An amount of 3 yields
                    // three slots, each preceded by a space, all on the same lore line.
                    for(int i=0; i<(Files.itemsConfig.getInt(fileLocation+".gemstones."+gT.toString().toLowerCase()+".amount")!=0 ? Files.itemsConfig.getInt(fileLocation+".gemstones."+gT.toString().toLowerCase()+".amount") : 1);i++)  {
                        GemstoneSlot gS = new GemstoneSlot(gT,Files.itemsConfig.getBoolean(fileLocation+".gemstones."+gT.toString().toLowerCase()+".unlocked"));
                        gemSlots.append(" ");
                        gemSlots.append(gS.finalSlot());
                    }
                }
            }
        }
        if (!gemSlots.toString().equals("")) {
            finalLore.add(gemSlots.toString());
            // gemLine holds the lore size just after the slot line was added, which is one more
            // than that line's index; it is stored minus one below.
            gemLine=finalLore.size();
        }

        if (allowsEnchants) {
            // A blank spacer line is added only when enchantments are allowed.
            finalLore.add("           ");
        }
        boolean addedAbilities = false;
        for(ArrayList<String> ability:abilities) {
            finalLore.addAll(ability);
            addedAbilities=true;
        }
        if (addedAbilities) {
            // The blank separator before the rarity line appears only when at least one ability
            // block was added.
            finalLore.add("");
        }
        // The rarity line is always last, and setRarity matches this exact string.
        finalLore.add(r.getColor()+ ChatColor.translateAlternateColorCodes('&',"&l"+r.getName()+" "+itemTypes));
        ItemMeta im = this.item.getItemMeta();
        im.setDisplayName(displayName);
        im.setLore(finalLore);
        this.item.setItemMeta(im);
        NBTItem nbtItem = new NBTItem(this.item);
        // The id is the registry size before this object is added, and the same id is used as the
        // registry key at the end of build.
        nbtItem.getOrCreateCompound("ExtraAttributes").setInteger("customitemid",allCustomItems.size());
        nbtItem.setBoolean("Unbreakable",true);
        // 63 sets all six low flag bits (1+2+4+8+16+32).
        nbtItem.setInteger("HideFlags",63);
        // i counts slots across all gemstone types, so keys run gemstone0, gemstone1 and so on, in
        // the same order as the slots on the lore line.
        int i=0;
        if (fileLocations && Files.itemsConfig.get(fileLocation+".gemstones")!=null) {
            for (GemstoneTypes gT:GemstoneTypes.values()) {
                if (Files.itemsConfig.get(fileLocation+".gemstones."+gT.toString().toLowerCase())!=null) {
                    for (int j=0;j<(Files.itemsConfig.getInt(fileLocation+".gemstones."+gT.toString().toLowerCase()+".amount")!=0 ? Files.itemsConfig.getInt(fileLocation+".gemstones."+gT.toString().toLowerCase()+".amount") : 1);j++) {
                        GemstoneSlot gS = new GemstoneSlot(gT,Files.itemsConfig.getBoolean(fileLocation+".gemstones."+gT.toString().toLowerCase()+".unlocked"));
                        nbtItem.getOrCreateCompound("Gemstones").setString("gemstone"+i,gS.internal());
                        nbtItem.getOrCreateCompound("Gemstones").setInteger("gemstone"+i+".cost.coins",Files.itemsConfig.getInt(fileLocation+".gemstones."+gT.toString().toLowerCase()+".cost.coins"));
                        ArrayList<Integer> requirements = new ArrayList<>();
                        for(GemstoneTypes gType:GemstoneTypes.values()) {
                            if (gType.getPrefix()!=null) {
                                for(Gemstones g:Gemstones.values()) {
                                    // For each gem type that has a prefix and each gemstone, the
                                    // configured count adds that gemstone's id to the list that
                                    // many times.
                                    if (Files.itemsConfig.get(fileLocation+".gemstones."+gT.toString().toLowerCase()+".cost.gems."+gType.toString().toLowerCase()+"."+g.toString().toLowerCase())!=null) {
                                        for(int ijk=0;ijk<Files.itemsConfig.getInt(fileLocation+".gemstones."+gT.toString().toLowerCase()+".cost.gems."+gType.toString().toLowerCase()+"."+g.toString().toLowerCase());ijk++) {
                                            requirements.add(Gemstones.getId(g.toString(),gType.toString()));
                                        }
                                    }
                                }
                            }
                        }
                        // The list is stored without brackets. For example, two of a gemstone
                        // whose id is 3 are stored as "3, 3".
                        nbtItem.getOrCreateCompound("Gemstones").setString("gemstone"+i+".cost.gems",requirements.toString().replace("[","").replace("]",""));
                        i++;
                    }
                }
            }
            nbtItem.getOrCreateCompound("Gemstones").setInteger("gemstoneslots",i);
            // gemstoneline is the zero-based lore index of the slot line, or -1 when no slot line
            // was added.
            nbtItem.getOrCreateCompound("Gemstones").setInteger("gemstoneline",gemLine-1);
        }
        nbtItem.getOrCreateCompound("ExtraAttributes").setBoolean("allowEnchants",allowsEnchants);
        nbtItem.getOrCreateCompound("ExtraAttributes").setString("id",Files.itemsConfig.getString(fileLocation+".id"));
        // A single type word is stored as "type". With two or more words, only the second word is
        // stored, as "extraType", and "type" is not set.
        if (itemTypes.split(" ").length==1) {
            nbtItem.getOrCreateCompound("ExtraAttributes").setString("type",itemTypes.split(" ")[0]);
        } else if (itemTypes.split(" ").length>=1) {
            nbtItem.getOrCreateCompound("ExtraAttributes").setString("extraType",itemTypes.split(" ")[1]);
        }
        this.item = nbtItem.getItem();
        // The NBT-tagged copy is passed through ReforgeUse.updateThing before the object is
        // registered, so the registry holds the final stack.
        this.item = ReforgeUse.updateThing(this.item);
        allCustomItems.put(nbtItem.getOrCreateCompound("ExtraAttributes").getInteger("customitemid"),this);
    }

    public static CustomItem getCustomItem(int id) {
        // Returns null for an id that was never registered.
        return allCustomItems.get(id);
    }

    public int stars=0;

    public static void addStar() {

    }
}
