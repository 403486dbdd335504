package me.cytavel.ABBACaving.Files;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import me.cytavel.ABBACaving.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file in the plugin's data folder: created empty when missing, read on the first getConfig()
 * and written by saveConfig(), so its values last across server restarts.
 */
public class YamlFileManager {

    private Main plugin;
    private FileConfiguration dataConfig = null;
    private File configFile;

    public YamlFileManager(Main plugin, String fileName) {
        this.plugin = plugin;
        this.configFile = new File(plugin.getDataFolder(), fileName);
        plugin.getDataFolder().mkdirs();
        try {
            this.configFile.createNewFile();
        } catch (IOException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not create " + configFile, e);
        }
    }

    public FileConfiguration getConfig() {
        if (dataConfig == null) {
            dataConfig = YamlConfiguration.loadConfiguration(configFile);
        }
        return dataConfig;
    }

    public void saveConfig() {
        // Nothing was read, so nothing changed
        if (dataConfig == null) {
            return;
        }
        try {
            dataConfig.save(configFile);
        } catch (IOException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not save config to " + configFile, e);
        }
    }
}
