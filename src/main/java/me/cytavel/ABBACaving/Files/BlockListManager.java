/*
 * Keeps a YAML file named blockList.yml in the plugin's data folder. The file holds block, bonus
 * and exclude material lists and a point value for each scored material. The constructor calls
 * saveDefaultConfig, which makes sure the folder and file exist, writes hard-coded defaults over
 * those keys, and saves. getConfig loads the file lazily through reloadConfig. reloadConfig also
 * attaches the bundled blockList.yml from the jar as defaults when that resource exists.
 */
package me.cytavel.ABBACaving.Files;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import me.cytavel.ABBACaving.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class BlockListManager {

    private Main plugin;
    /**
     * Stays null until reloadConfig runs, which getConfig triggers on first use.
     */
    private FileConfiguration dataConfig = null;
    /**
     * Set by whichever of reloadConfig or saveDefaultConfig runs first; saveConfig skips writing
     * while this is null.
     */
    private File configFile = null;

    public BlockListManager(Main plugin) {
        this.plugin = plugin;
        // Because this runs on every construction, setDefaultData rewrites the lists and points
        // each time a manager is created.
        saveDefaultConfig();
    }

    public void reloadConfig() {
        if (this.configFile == null) {
            this.configFile = new File(plugin.getDataFolder(), "blockList.yml");
        }
        // Reads the file from disk again, so an empty file produces an empty configuration whose
        // values come only from the defaults attached below.
        dataConfig = YamlConfiguration.loadConfiguration(configFile);

        // Looks for defaults in the jar
        InputStream defaultStream = plugin.getResource("blockList.yml");
        // The bundled resource only supplies values for keys the file lacks; when it is absent,
        // missing keys read as nothing.
        if (defaultStream != null) {
            YamlConfiguration defaultConfig = YamlConfiguration.loadConfiguration(new InputStreamReader(defaultStream));
            dataConfig.setDefaults(defaultConfig);
        }
    }
    public FileConfiguration getConfig() {
        if (dataConfig == null) {
            reloadConfig();
        }
        return dataConfig;
    }
    public void saveConfig() {
        // A save before any load returns without writing, so getConfig on the next line never has
        // to trigger a reload here.
        if (dataConfig == null || configFile == null) {
            return;
        } else {
            try {
                getConfig().save(configFile);
            } catch (IOException e) {
                plugin.getLogger().log(Level.SEVERE, "Could not save config to " + configFile, e);
            }
        }
    }
    public void saveDefaultConfig() {
        if (this.configFile == null) {
            this.configFile = new File(plugin.getDataFolder(), "blockList.yml");
        }
        // The data folder must exist before createNewFile can make the file inside it.
        if(!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdir();
        }
        if (!this.configFile.exists()){
            try {
                // An IOException here is swallowed; the exists check below then skips writing the
                // defaults.
                this.configFile.createNewFile();
            } catch (IOException ignored) {}
        }
        if(this.configFile.exists()){
            setDefaultData();
        }
    }

    /**
     * Writes the default block, bonus and exclude lists and their point values to the config file.
     */
    public void setDefaultData(){
        List<String> blocks = new ArrayList<>();
        blocks.add("LAPIS_ORE");
        blocks.add("GOLD_ORE");
        blocks.add("DIAMOND_ORE");
        blocks.add("EMERALD_ORE");
        blocks.add("REDSTONE_ORE");
        blocks.add("DEEPSLATE_LAPIS_ORE");
        blocks.add("DEEPSLATE_GOLD_ORE");
        blocks.add("DEEPSLATE_DIAMOND_ORE");
        blocks.add("DEEPSLATE_EMERALD_ORE");
        blocks.add("DEEPSLATE_REDSTONE_ORE");

        List<String> bonus = new ArrayList<>();
        bonus.add("IRON_HORSE_ARMOR");
        bonus.add("GOLDEN_HORSE_ARMOR");
        bonus.add("DIAMOND_HORSE_ARMOR");
        bonus.add("NAME_TAG");
        bonus.add("GOLDEN_APPLE");
        bonus.add("ENCHANTED_GOLDEN_APPLE");

        List<String> exclude = new ArrayList<>();
        exclude.add("DIAMOND");
        exclude.add("EMERALD");
        exclude.add("GOLD_INGOT");
        exclude.add("IRON_INGOT");
        exclude.add("IRON_ORE");
        exclude.add("DEEPSLATE_IRON_ORE");
        exclude.add("COAL");
        exclude.add("COAL_ORE");
        exclude.add("DEEPSLATE_COAL_ORE");
        exclude.add("COPPER_ORE");
        exclude.add("DEEPSLATE_COPPER_ORE");

        // Each set replaces the stored value, so edits to these keys are lost whenever a new
        // manager is built, while other keys in the file are kept.
        getConfig().set("WARNING", "WARNING! MESSING WITH THIS FILE MAY CAUSE ERRORS! FILE RESETS WITH SERVER");
        getConfig().set("blocks", blocks);
        getConfig().set("bonus", bonus);
        getConfig().set("exclude", exclude);
        // Points are nested under points, for example points.GOLD_ORE is 3, and each DEEPSLATE ore
        // has the same value as its plain ore.
        getConfig().set("points.LAPIS_ORE", 1);
        getConfig().set("points.DEEPSLATE_LAPIS_ORE", 1);
        getConfig().set("points.REDSTONE_ORE", 1);
        getConfig().set("points.DEEPSLATE_REDSTONE_ORE", 1);
        getConfig().set("points.GOLD_ORE", 3);
        getConfig().set("points.DEEPSLATE_GOLD_ORE", 3);
        getConfig().set("points.DIAMOND_ORE", 5);
        getConfig().set("points.DEEPSLATE_DIAMOND_ORE", 5);
        getConfig().set("points.EMERALD_ORE", 7);
        getConfig().set("points.DEEPSLATE_EMERALD_ORE", 7);
        getConfig().set("points.IRON_HORSE_ARMOR", 7);
        getConfig().set("points.GOLDEN_HORSE_ARMOR", 10);
        getConfig().set("points.DIAMOND_HORSE_ARMOR", 15);
        getConfig().set("points.NAME_TAG", 7);
        getConfig().set("points.GOLDEN_APPLE", 10);
        getConfig().set("points.ENCHANTED_GOLDEN_APPLE", 20);
        // This save writes to disk because getConfig has loaded dataConfig and saveDefaultConfig
        // has already set configFile.
        saveConfig();
    }
}
