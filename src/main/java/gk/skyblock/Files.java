/*
 * Prepares the plugin's data folder at startup: it copies bundled default YAML files into
 * plugins/GKSkyblock when they are absent, parses them into shared static configurations, and
 * builds ability lookup tables and pet templates from them. initFiles drives the whole sequence,
 * and itemConfig stays null until it has run. loadAbilities fills abilityMap with file and
 * configuration pairs; loadFiles reloads these, and the name, mana and typed getters read them by
 * ability key. Pets come from YAML files in the pets folder and from registeredPets, and each is
 * turned into one template per rarity through PetTemplate. loadFile is the shared
 * copy-if-missing-then-parse helper.
 */
package gk.skyblock;

import gk.skyblock.api.Pet;
import gk.skyblock.api.PetAbility;
import gk.skyblock.pets.PetTemplate;
import gk.skyblock.utils.Chat;
import gk.skyblock.utils.FileUtils;
import gk.skyblock.utils.datastructure.tuples.ImmutableDuplet;
import gk.skyblock.utils.datastructure.tuples.Tuple;
import gk.skyblock.utils.enums.Abilities;
import gk.skyblock.utils.enums.Attribute;
import gk.skyblock.utils.enums.Rarity;
import gk.skyblock.utils.enums.SkyblockStats;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * All state is static, so every field and method here is shared across the whole plugin.
 */
public class Files {

    /**
     * Each configuration below is parsed when the class initialises, which can be before initFiles
     * has copied the default file in. loadFiles later reloads the same objects from disk, so code
     * holding these references sees the file contents after startup.
     */
    static File configFile = new File("plugins/GKSkyblock/config.yml");
    public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(configFile);

    public static File dragonConfigFile = new File("plugins/GKSkyblock/dragon-config.yml");
    public static FileConfiguration dcf = YamlConfiguration.loadConfiguration(dragonConfigFile);

    static File customItemsFile = new File("plugins/GKSkyblock/custom-items.yml");
    public static FileConfiguration itemsConfig = YamlConfiguration.loadConfiguration(customItemsFile);

    static File reforgeStoneFile = new File("plugins/GKSkyblock/reforge-stones.yml");
    public static FileConfiguration reforgeStoneConfig = YamlConfiguration.loadConfiguration(reforgeStoneFile);

    static File customMaterialsFile = new File("plugins/GKSkyblock/custom-materials.yml");
    public static FileConfiguration materialsConfig = YamlConfiguration.loadConfiguration(customMaterialsFile);

    static File anvilFile = new File("plugins/GKSkyblock/anvil.yml");
    public static FileConfiguration anvilConfig = YamlConfiguration.loadConfiguration(anvilFile);

    // Abilities Files
    public static HashMap<String, ArrayList<Object>> abilityMap = new HashMap<>();

    /**
     * The order of steps matters. loadAbilities fills abilityMap, which loadFiles walks to reload.
     * copyPetsFromPlugin must put pet files in the pets folder before loadPets scans it. loadFiles
     * comes last because its load calls throw when a file is missing, so every default must
     * already be in place.
     */
    public static void initFiles() throws IOException, InvalidConfigurationException {

        // mkdir creates only this one level, so the parent plugins folder must already exist.
        if (!new File("plugins/GKSkyblock").exists()) new File("plugins/GKSkyblock").mkdir();

        // Only the main config goes through the plugin's default-config mechanism; the other files
        // are copied from bundled resources.
        if (!configFile.exists()) Main.getInstance().saveDefaultConfig();
        if (!dragonConfigFile.exists()) {
            loadFile(Main.getInstance().getResource("dragon-config.yml"), dragonConfigFile);
        }

        // Failures in this block are printed and swallowed so startup continues. A file that
        // failed to copy and that loadFiles reads then surfaces later as an exception from its
        // load call.
        try {
            if (!customItemsFile.exists()) {
                loadFile(Main.getInstance().getResource("custom-items.yml"), customItemsFile);
            }
            if (!customMaterialsFile.exists()) {
                loadFile(Main.getInstance().getResource("custom-materials.yml"), customMaterialsFile);
            }
            if (!anvilFile.exists()) {
                loadFile(Main.getInstance().getResource("anvil.yml"), anvilFile);
            }
            if (!reforgeStoneFile.exists()) {
                FileUtils.copyInputStreamToFile(Main.getInstance().getResource("reforge-stones.yml"), reforgeStoneFile);
            }

            if (!(new File("plugins/GKSkyblock/skills.yml").exists())) {
                FileUtils.copyInputStreamToFile(Main.plugin.getResource("skills.yml"),
                        new File("plugins/GKSkyblock/skills.yml"));
            }

            if (!new File("plugins/GKSkyblock/abilities/abilities.yml").exists())
                FileUtils.copyInputStreamToFile(Main.plugin.getResource("abilities/abilities.yml"),
                        new File("plugins/GKSkyblock/abilities/abilities.yml"));

            if (!(new File("plugins/GKSkyblock/pets.yml").exists()))
                FileUtils.copyInputStreamToFile(Main.plugin.getResource("pets.yml"), new File("plugins/GKSkyblock/pets.yml"));
            // recipes.yml is created empty instead of being copied, and nothing in this class
            // reads it.
            if (!(new File("plugins/GKSkyblock/recipes.yml").exists()))
                new File("plugins/GKSkyblock/recipes.yml").createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadAbilities();
        copyPetsFromPlugin();
        loadPets();
        dragonSimFiles();

        File playerData = new File("plugins/GKSkyblock/playerData");
        if (!playerData.exists()) {
            playerData.mkdir();
            playerData.createNewFile();
        }
        loadFiles();
    }


    /**
     * Assigned by dragonSimFiles; stays null until that runs, so getItemCfg returns null if called
     * before initFiles.
     */
    public static FileConfiguration itemConfig;

    public static FileConfiguration getItemCfg() {
        return itemConfig;
    }

    /**
     * A failed copy of drops.yml is only printed. itemConfig is still assigned from whatever is on
     * disk, so it ends up as a configuration, possibly empty, rather than null.
     */
    public static void dragonSimFiles() {
        File itemFile = new File("plugins/GKSkyblock/drops.yml");

        if (!itemFile.exists()) {
            try {
                loadFile(Main.getInstance().getResource("drops.yml"), itemFile);
            } catch (IOException | InvalidConfigurationException e) {
                e.printStackTrace();
            }
        }

        itemConfig = YamlConfiguration.loadConfiguration(itemFile);
        if (!new File("plugins/GKSkyblock/logs").exists())
            new File("plugins/GKSkyblock/logs").mkdir();
    }

    /**
     * Uses the name lists in pets.yml. Each entry under pets maps to the bundled resource
     * pets/<name>.yml, and each entry under petSkins maps to pets/skins/<name>.yml. Each is copied
     * to the same relative path under the plugin folder; an entry named wolf, for example, is
     * copied from pets/wolf.yml. loadFile never overwrites, so edited pet files survive restarts,
     * and a name with no bundled resource is logged and skipped.
     */
    public static void copyPetsFromPlugin() throws IOException, InvalidConfigurationException {
        Main.getMain().getLogger().log(Level.INFO, "Copying pets");
        File f = new File("plugins/GKSkyblock/pets.yml");

        // pets.yml is read separately for each list, so it must already exist; initFiles copies it
        // before calling here.
        for (String pet : YamlConfiguration.loadConfiguration(f).getStringList("pets")) {
            if (Main.plugin.getResource("pets/" + pet + ".yml") != null) {
                loadFile(Main.plugin.getResource("pets/" + pet + ".yml"),
                        new File("plugins/GKSkyblock/pets/" + pet + ".yml"));
            } else {
                Main.getMain().getLogger().log(Level.WARNING, "Could not find pet " + pet + " in the plugin folder");

            }
        }
        for (String skin : YamlConfiguration.loadConfiguration(f).getStringList("petSkins")) {
            if (Main.plugin.getResource("pets/skins/" + skin + ".yml") != null) {
                loadFile(Main.plugin.getResource("pets/skins/" + skin + ".yml"),
                        new File("plugins/GKSkyblock/pets/skins/" + skin + ".yml"));
            } else {
                Main.getMain().getLogger().log(Level.WARNING, "Could not find pet skin " + skin + " in the plugin folder");

            }
        }
    }

    /**
     * Pets defined in code rather than YAML. loadPets turns every entry present when it runs into
     * one template per rarity the pet reports.
     */
    public static ArrayList<Pet> registeredPets = new ArrayList<>();

    /**
     * Builds pet templates from two sources: each .yml in the pets folder, then each registered
     * code pet. Per rarity, both paths produce a set of abilities, a list of per-ability value
     * upgrades and a list of stat upgrades, all handed to PetTemplate.addPetToTemplate.
     */
    public static void loadPets() throws IOException, InvalidConfigurationException {

        File dir = new File("plugins/GKSkyblock/pets");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The suffix check skips anything that is not YAML, such as the skins subfolder.
        for (File f : dir.listFiles()) {
            if (!f.getName().endsWith(".yml")) continue;

            FileConfiguration fc = YamlConfiguration.loadConfiguration(f);

            // A file defines a rarity by having a non-empty lore list under the rarity's
            // lowercased name. For a rarity named Epic, the keys read are epic.lore,
            // epic.abilities and epic.upgrade_per_level. Rarities without lore are not registered
            // for this pet.
            for (Rarity rarity : Rarity.values()) {
                if (fc.getStringList(rarity.getName().toLowerCase() + ".lore").size() == 0) continue;

                Set<Abilities> abilities = new HashSet<>();
                List<ImmutableDuplet<Abilities, List<ImmutableDuplet<String, Double>>>> upgradePerLevel = new ArrayList<>();
                List<ImmutableDuplet<Attribute, Double>> statsUpgrade = new ArrayList<>();

                if (fc.getConfigurationSection(rarity.getName().toLowerCase() + ".abilities") != null) {
                    for (String ab :
                            fc.getConfigurationSection(rarity.getName().toLowerCase() + ".abilities")
                                    .getKeys(false)) {
                        // Ability keys are the child names under the abilities section. An unknown
                        // name is reported in chat and left out of both the set and the upgrade
                        // list.
                        Abilities a = Abilities.get(ab);
                        if (a == null) {
                            Chat.sendMessage("[GKSkyblock] Couldn't find Ability " + ab + "! Skipping...", Chat.ChatLevel.WARN);
                            continue;
                        }

                        abilities.add(a);
                        List<ImmutableDuplet<String, Double>> upgrades = new ArrayList<>();
                        // getDouble yields 0 for a missing key, so a value written as 0 and an
                        // absent value are treated alike and produce no entry. abilityProperties
                        // is a HashSet, so upgrade entries follow hash order, not the order the
                        // keys were added.
                        for (String key : abilityProperties) {
                            double ability = fc.getDouble(rarity.getName().toLowerCase() + ".abilities." + ab + "." + key);
                            if (ability != 0) {
                                upgrades.add(Tuple.immutableOf(key, ability));
                            }
                            // Only property names that Attribute.get recognises are also looked up
                            // as per-level stat increases. Other names feed only the ability's
                            // upgrade list.
                            Attribute att = Attribute.get(key);
                            if (att != null) {
                                double value = fc.getDouble(rarity.getName().toLowerCase() + ".upgrade_per_level." + key);
                                if (value != 0) {
                                    statsUpgrade.add(Tuple.immutableOf(att, value));
                                }
                            }
                        }
                        upgradePerLevel.add(Tuple.immutableOf(a, upgrades));
                        upgradePerLevel.add(Tuple.immutableOf(a, upgrades));
                    }
                }
                // name and texture are read from the file's top level, so every rarity of one file
                // shares them.
                PetTemplate.addPetToTemplate(fc.getString("name"),
                        fc.getString("texture"),
                        rarity,
                        fc.getStringList(rarity.getName().toLowerCase() + ".lore"),
                        abilities,
                        upgradePerLevel,
                        statsUpgrade);
            }
        }

        for (Pet pet : registeredPets) {
            for (Rarity r : pet.rarities()) {
                // Lore for code pets is generated: a kind header and spacer, stat lines, ability
                // placeholders, a progress placeholder and a rarity line.
                ArrayList<String> lore = new ArrayList<>(Arrays.asList("&8" + pet.getPetKind().name() + " Pet", " "));

                boolean hasStats = false;
                for (SkyblockStats sbS : SkyblockStats.values()) {
                    // If the pet has any base stats at all, only base stats are shown and
                    // per-level stats are ignored for every rarity. A rarity missing from the
                    // base-stat map then gets no stat lines, even if it has per-level stats. Stat
                    // lines carry the stat's placeholder, not its number.
                    if (!pet.baseStats().isEmpty()) {
                        if (pet.baseStats().getOrDefault(r, new HashMap<>())
                                .getOrDefault(sbS, 0.0) != 0) {
                            lore.add("&7" + sbS.getName() + ": &a+" + sbS.getPlaceholder() + sbS.getReforgeType2().getString());
                            hasStats = true;
                        }
                    } else {
                        if (pet.addStatPerLevel().getOrDefault(r, new HashMap<>())
                                .getOrDefault(sbS, 0.0) != 0) {
                            lore.add("&7" + sbS.getName() + ": &a+" + sbS.getPlaceholder() + sbS.getReforgeType2().getString());
                            hasStats = true;
                        }
                    }
                }
                // The stat block's trailing spacer is added only when at least one stat line was
                // written.
                if (hasStats) lore.add("  ");

                Set<Abilities> abilities = new HashSet<>();
                List<ImmutableDuplet<Abilities, List<ImmutableDuplet<String, Double>>>> upgradePerLevel = new ArrayList<>();
                List<ImmutableDuplet<Attribute, Double>> statsUpgrade = new ArrayList<>();

                for (PetAbility petAbility : pet.getAbilities()) {
                    // Abilities not valid for this rarity contribute nothing. The placeholder lore
                    // line below is added even when Abilities.get finds no match; such an ability
                    // only lacks upgrade data.
                    if (petAbility.validRarities().contains(r)) {
                        Abilities a = Abilities.get(petAbility.getName());
                        if (a != null) {
                            abilities.add(a);

                            List<ImmutableDuplet<String, Double>> upgrades = new ArrayList<>();
                            for (String key : abilityProperties) {
                                // Values come from the ability's placeholder base values, with 0
                                // for absent keys, so a zero produces no entry.
                                double ability = petAbility.getPlaceHolderSlotsBaseValue().getOrDefault(key, 0.0);
                                if (ability != 0) {
                                    upgrades.add(Tuple.immutableOf(key, ability));
                                }
                                Attribute att = Attribute.get(key);
                                if (att != null) {
                                    double value = pet.addStatPerLevel().getOrDefault(r, new HashMap<>())
                                            .getOrDefault(SkyblockStats.valueOf(att.getSkyblockStatName()), 0.0);
                                    if (value != 0) {
                                        statsUpgrade.add(Tuple.immutableOf(att, value));
                                    }
                                }
                            }
                            upgradePerLevel.add(Tuple.immutableOf(a, upgrades));
                            upgradePerLevel.add(Tuple.immutableOf(a, upgrades));
                        }
                        lore.add("%" + petAbility.getName() + "%");
                        lore.add("   ");
                    }
                }

                // The progress placeholder, a spacer and the rarity label in its bold colour
                // always close the lore.
                lore.addAll(Arrays.asList("%progress%", " "));
                lore.add(r.getBoldedColor() + r.getName());

                PetTemplate.addPetToTemplate(
                        pet.getName(),
                        pet.getTexture(),
                        r,
                        lore,
                        abilities,
                        upgradePerLevel,
                        statsUpgrade
                );
            }
        }
    }

    /**
     * Re-reads every shared configuration from disk. FileConfiguration.load throws when a file is
     * missing or is not valid YAML, so this method stops at the first such file instead of leaving
     * an empty configuration.
     */
    public static void loadFiles() throws IOException, InvalidConfigurationException {
        Main.getMain().getLogger().log(Level.INFO, "Reading Files...");

        itemsConfig.load(customItemsFile);
        cfg.load(configFile);
        dcf.load(dragonConfigFile);
        materialsConfig.load(customMaterialsFile);
        anvilConfig.load(anvilFile);
        reforgeStoneConfig.load(reforgeStoneFile);

        // Each abilityMap value is a two-item list: index 0 holds the File and index 1 its
        // FileConfiguration. loadAbilities stores this layout and the getters below rely on it.
        for (ArrayList<Object> map : abilityMap.values()) {
            ((FileConfiguration) map.get(1)).load((File) map.get(0));
        }

        File f = new File("plugins/GKSkyblock/pets.yml");
        YamlConfiguration.loadConfiguration(f).load(f);

        for (String pet : YamlConfiguration.loadConfiguration(f).getStringList("pets"))
            loadFile(Main.plugin.getResource("pets/" + pet + ".yml"), f);

        for (String skin : YamlConfiguration.loadConfiguration(f).getStringList("petSkins"))
            loadFile(Main.plugin.getResource("pets/skins/" + skin + ".yml"), f);

        // These three are parsed into locals that are then dropped, so this step only checks that
        // each file exists and parses.
        File abilityFile = new File("plugins/GKSkyblock/abilities/abilities.yml");
        FileConfiguration abilityFC = YamlConfiguration.loadConfiguration(abilityFile);
        abilityFC.load(abilityFile);

        File itemFile = new File("plugins/GKSkyblock/drops.yml");
        FileConfiguration itemFC = YamlConfiguration.loadConfiguration(itemFile);
        itemFC.load(itemFile);

        File skills = new File("plugins/GKSkyblock/skills.yml");
        FileConfiguration skillsFC = YamlConfiguration.loadConfiguration(skills);
        skillsFC.load(skills);
    }

    /**
     * Keys are the entry names listed in abilities.yml, not the name value inside each file. An
     * unknown key makes abilityMap.get return null, and the call on it throws
     * NullPointerException; the same holds for every getter below.
     */
    public static String getName(String name) {
        return ((FileConfiguration) abilityMap.get(name).get(1)).getString("name");
    }

    /**
     * Reads the top-level mana key; as with getInt, a missing key gives 0.
     */
    public static int getManaCost(String name) {
        return ((FileConfiguration) abilityMap.get(name).get(1)).getInt("mana");
    }

    public static int getInt(String name, String location) {
        return ((FileConfiguration) abilityMap.get(name).get(1)).getInt(location);
    }

    public static double getDouble(String name, String location) {
        return ((FileConfiguration) abilityMap.get(name).get(1)).getDouble(location);
    }

    /**
     * Returns null when the path is absent, unlike the numeric getters, which return 0.
     */
    public static String getString(String name, String location) {
        return ((FileConfiguration) abilityMap.get(name).get(1)).getString(location);
    }

    /**
     * Reads six lists from abilities.yml: abilities.items, abilities.specialbonus,
     * abilities.bonusability, abilities.armor.extrabonus, abilities.armor.piecebonus and
     * abilities.armor.fullset, each naming files in a matching folder. For each name it copies the
     * bundled file if absent and stores the File and a configuration in abilityMap under the list
     * name. It also copies the file's top-level entries into Main.abilityVariables under the
     * file's own name value.
     */
    private static void loadAbilities() throws IOException, InvalidConfigurationException {

        for (String string : YamlConfiguration
                .loadConfiguration(new File("plugins/GKSkyblock/abilities/abilities.yml"))
                .getStringList("abilities.items")) {
            // An entry X in abilities.items resolves to abilities/items/X.yml both on disk and
            // among the bundled resources.
            File f = new File("plugins/GKSkyblock/abilities/items/" + string + ".yml");
            // Read before a missing file is copied, so it is loaded again once the copy is made.
            FileConfiguration fC = YamlConfiguration.loadConfiguration(f);
            if (!f.exists()) {
                if (Main.getInstance().getResource("abilities/items/" + string + ".yml") != null) {
                    loadFile(Main.plugin.getResource("abilities/items/" + string + ".yml"), f);
                    fC.load(f);
                } else {
                    // When neither the file nor the resource exists, the entry is still stored
                    // with an empty configuration. Lookups then find it but return defaults.
                    Main.getMain().getLogger().log(Level.WARNING, "Could not find file: " + string + ".yml");
                }
            }
            // Keyed by the list entry, so a name repeated in a later list replaces the earlier
            // entry.
            abilityMap.put(string, new ArrayList<>(Arrays.asList(f, fC)));
            HashMap<String, Object> keys = new HashMap<>();
            for (String key : fC.getKeys(false))
                keys.put(key, fC.get(key));

            // Keyed by the name value inside the file, so two files with the same name leave only
            // the later one's entries. Nested sections are stored as section objects, not
            // flattened.
            Main.abilityVariables.put(fC.getString("name"), keys);
        }
        for (String string : YamlConfiguration
                .loadConfiguration(new File("plugins/GKSkyblock/abilities/abilities.yml"))
                .getStringList("abilities.specialbonus")) {
            File f = new File("plugins/GKSkyblock/abilities/items/specialbonus/" + string + ".yml");
            FileConfiguration fC = YamlConfiguration.loadConfiguration(f);
            if (!f.exists()) {
                if (Main.getInstance().getResource("abilities/items/specialbonus/" + string + ".yml") != null) {
                    loadFile(Main.getInstance().getResource("abilities/items/specialbonus/" + string + ".yml"), f);
                    fC.load(f);
                } else {
                    Main.getMain().getLogger().log(Level.WARNING, "Could not find file: " + string + ".yml");
                }
            }
            // From here on, abilityMap receives a second parse of the file, separate from the fC
            // used for abilityVariables. Both reflect the file as it stands after any copy.
            abilityMap.put(string, new ArrayList<>(Arrays.asList(f, YamlConfiguration.loadConfiguration(f))));
            HashMap<String, Object> keys = new HashMap<>();
            for (String key : fC.getKeys(false))
                keys.put(key, fC.get(key));
            Main.abilityVariables.put(fC.getString("name"), keys);
        }
        for (String string : YamlConfiguration
                .loadConfiguration(new File("plugins/GKSkyblock/abilities/abilities.yml"))
                .getStringList("abilities.bonusability")) {
            File f = new File("plugins/GKSkyblock/abilities/items/bonusability/" + string + ".yml");
            FileConfiguration fC = YamlConfiguration.loadConfiguration(f);
            if (!f.exists()) {
                if (Main.getInstance().getResource("abilities/items/bonusability/" + string + ".yml") != null) {
                    loadFile(Main.getInstance().getResource("abilities/items/bonusability/" + string + ".yml"), f);
                    fC.load(f);
                } else {
                    Main.getMain().getLogger().log(Level.WARNING, "Could not find file: " + string + ".yml");
                }
            }
            abilityMap.put(string, new ArrayList<>(Arrays.asList(f, YamlConfiguration.loadConfiguration(f))));
            HashMap<String, Object> keys = new HashMap<>();
            for (String key : fC.getKeys(false))
                keys.put(key, fC.get(key));
            Main.abilityVariables.put(fC.getString("name"), keys);
        }

        // === ARMOR === //
        for (String string : YamlConfiguration
                .loadConfiguration(new File("plugins/GKSkyblock/abilities/abilities.yml"))
                .getStringList("abilities.armor.extrabonus")) {
            // Armor bonus files live under abilities/armor/<kind>/ rather than abilities/items/,
            // but are stored in the same abilityMap and abilityVariables.
            File f = new File("plugins/GKSkyblock/abilities/armor/extrabonus/" + string + ".yml");
            FileConfiguration fC = YamlConfiguration.loadConfiguration(f);
            if (!f.exists()) {
                if (Main.getInstance().getResource("abilities/armor/extrabonus/" + string + ".yml") != null) {
                    loadFile(Main.getInstance().getResource("abilities/armor/extrabonus/" + string + ".yml"), f);
                    fC.load(f);
                } else {
                    Main.getMain().getLogger().log(Level.WARNING, "Could not find file: " + string + ".yml");
                }
            }
            abilityMap.put(string, new ArrayList<>(Arrays.asList(f, YamlConfiguration.loadConfiguration(f))));

            HashMap<String, Object> keys = new HashMap<>();
            for (String key : fC.getKeys(false))
                keys.put(key, fC.get(key));

            Main.abilityVariables.put(fC.getString("name"), keys);
        }
        for (String string : YamlConfiguration
                .loadConfiguration(new File("plugins/GKSkyblock/abilities/abilities.yml"))
                .getStringList("abilities.armor.piecebonus")) {
            File f = new File("plugins/GKSkyblock/abilities/armor/piecebonus/" + string + ".yml");
            FileConfiguration fC = YamlConfiguration.loadConfiguration(f);
            if (!f.exists()) {
                if (Main.getInstance().getResource("abilities/armor/piecebonus/" + string + ".yml") != null) {
                    loadFile(Main.getInstance().getResource("abilities/armor/piecebonus/" + string + ".yml"), f);
                    fC.load(f);
                } else {
                    Main.getMain().getLogger().log(Level.WARNING, "Could not find file: " + string + ".yml");
                }
            }
            abilityMap.put(string, new ArrayList<>(Arrays.asList(f, YamlConfiguration.loadConfiguration(f))));

            HashMap<String, Object> keys = new HashMap<>();
            for (String key : fC.getKeys(false))
                keys.put(key, fC.get(key));

            Main.abilityVariables.put(fC.getString("name"), keys);
        }
        for (String string : YamlConfiguration
                .loadConfiguration(new File("plugins/GKSkyblock/abilities/abilities.yml"))
                .getStringList("abilities.armor.fullset")) {
            File f = new File("plugins/GKSkyblock/abilities/armor/fullset/" + string + ".yml");
            FileConfiguration fC = YamlConfiguration.loadConfiguration(f);
            if (!f.exists()) {
                if (Main.getInstance().getResource("abilities/armor/fullset/" + string + ".yml") != null) {
                    loadFile(Main.getInstance().getResource("abilities/armor/fullset/" + string + ".yml"), f);
                    fC.load(f);
                } else {
                    Main.getMain().getLogger().log(Level.WARNING, "Could not find file: " + string + ".yml");
                }
            }
            abilityMap.put(string, new ArrayList<>(Arrays.asList(f, YamlConfiguration.loadConfiguration(f))));

            HashMap<String, Object> keys = new HashMap<>();
            for (String key : fC.getKeys(false))
                keys.put(key, fC.get(key));

            Main.abilityVariables.put(fC.getString("name"), keys);
        }
    }

    /**
     * Copies the stream only when the file does not exist, so existing files are never
     * overwritten; the stream is closed either way. Then it parses the file, and invalid YAML
     * throws InvalidConfigurationException. The parsed result is not kept.
     */
    public static void loadFile(InputStream inputStream, File file) throws IOException, InvalidConfigurationException {
        if (!file.exists()) {
            FileUtils.copyInputStreamToFile(inputStream, file);
        } else if (inputStream != null) {
            inputStream.close();
        }
        // loadConfiguration only supplies an instance here; the explicit load is what throws on a
        // missing file or a parse error.
        YamlConfiguration.loadConfiguration(file).load(file);
    }

    /**
     * Property names read for every ability by both loadPets paths. They are also tried as stat
     * names through Attribute.get.
     */
    private static final Set<String> abilityProperties = new HashSet<>();

    static {
        abilityProperties.add("strength");
        abilityProperties.add("intelligence");
        abilityProperties.add("speed");
        abilityProperties.add("defense");
        abilityProperties.add("health");
        abilityProperties.add("critChance");
        abilityProperties.add("critDamage");
        abilityProperties.add("x");
        abilityProperties.add("y");
    }
}
