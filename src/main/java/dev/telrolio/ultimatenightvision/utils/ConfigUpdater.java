/*
 * Brings the server's config files in line with the copies bundled in the jar. A missing file is
 * copied out whole; an existing one gains every leaf key the bundled copy has and it lacks, with
 * the bundled value, while keys already present keep their values. updateAll makes sure the data
 * folder exists, runs this for config.yml and reloads it so the plugin's in-memory config matches
 * the file.
 */
package dev.telrolio.ultimatenightvision.utils;

import dev.telrolio.ultimatenightvision.UltimateNightVision;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigUpdater {

    private final UltimateNightVision plugin;

    public ConfigUpdater(UltimateNightVision plugin) {
        this.plugin = plugin;
    }

    public void update(String fileName) {
        File serverFile = new File(plugin.getDataFolder(), fileName);

        if (!serverFile.exists()) {
            try {
                // saveResource throws IllegalArgumentException when the jar has no such resource;
                // that case is ignored and nothing is written.
                plugin.saveResource(fileName, false);
            } catch (IllegalArgumentException ignored) {}
            return;
        }

        try {
            FileConfiguration serverConfig = YamlConfiguration.loadConfiguration(serverFile);
            InputStream jarStream = plugin.getResource(fileName);
            // Without a bundled copy there is nothing to merge from.
            if (jarStream == null) return;

            Reader jarReader = new InputStreamReader(jarStream, "UTF-8");
            FileConfiguration jarConfig = YamlConfiguration.loadConfiguration(jarReader);
            jarReader.close();
            jarStream.close();

            boolean changed = false;

            // Copy keys from the bundled file that are missing in the server's copy
            for (String key : jarConfig.getKeys(true)) {
                // getKeys(true) lists nested paths too, so sections are skipped and their leaves
                // copied one by one: "effects" is passed over, while a missing "effects.show-icon"
                // is added.
                if (jarConfig.isConfigurationSection(key)) continue;
                if (!serverConfig.contains(key)) {
                    serverConfig.set(key, jarConfig.get(key));
                    changed = true;
                }
            }
            // The file is only rewritten when at least one key was added.
            if (changed) {
                serverConfig.save(serverFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void updateAll() {
        if (!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdirs();
        }

        update("config.yml");
        // Reloads so getConfig reflects any keys just written to disk.
        plugin.reloadConfig();
    }
}
