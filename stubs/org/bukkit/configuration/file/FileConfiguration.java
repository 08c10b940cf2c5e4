// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.Set;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

/**
 * Concrete here, unlike Bukkit's abstract FileConfiguration; each call goes to a wrapped outside
 * YAML object.
 */
public class FileConfiguration {

    private final YamlConfiguration yaml;

    FileConfiguration(YamlConfiguration yaml) { this.yaml = yaml; }

    public Set<String> getKeys(boolean deep) { return yaml.getKeys(deep); }
    public boolean isConfigurationSection(String path) { return yaml.isConfigurationSection(path); }
    public boolean contains(String path) { return yaml.contains(path); }
    public Object get(String path) { return yaml.get(path); }
    public void set(String path, Object value) { yaml.set(path, value); }
    public boolean getBoolean(String path, boolean def) { return yaml.getBoolean(path, def); }
    public String getString(String path) { return yaml.getString(path); }
    public void save(File file) throws IOException { yaml.save(file); }
}
