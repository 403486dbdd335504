// Stands in for the Minecraft server's API (Bukkit): only what the plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.List;

/** Values by dotted path, handed on to org.bspfsystems:yamlconfiguration, which also reads and writes the YAML. */
public abstract class FileConfiguration {
    final org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml;

    FileConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml) {
        this.yaml = yaml;
    }

    public void set(String path, Object value) {
        yaml.set(path, value);
    }

    public Object get(String path) {
        return yaml.get(path);
    }

    public String getString(String path) {
        return yaml.getString(path);
    }

    public int getInt(String path) {
        return yaml.getInt(path);
    }

    public double getDouble(String path) {
        return yaml.getDouble(path);
    }

    public boolean getBoolean(String path) {
        return yaml.getBoolean(path);
    }

    public List<String> getStringList(String path) {
        return yaml.getStringList(path);
    }

    /** Lookups of paths missing here are answered from the defaults. */
    public void setDefaults(FileConfiguration defaults) {
        yaml.setDefaults(defaults.yaml);
    }

    public void save(File file) throws IOException {
        yaml.save(file);
    }
}
