/*
 * Keeps the plugin passed to its constructor and defines no other behaviour.
 */
package dev.telrolio.ultimatenightvision.managers;

import dev.telrolio.ultimatenightvision.UltimateNightVision;

public class DatabaseManager {

    private final UltimateNightVision plugin;

    public DatabaseManager(UltimateNightVision plugin) {
        this.plugin = plugin;
    }
}
