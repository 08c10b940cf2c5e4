/*
 * Starts the night-vision plugin on enable: it writes the default config when missing, merges in
 * newly bundled keys, builds the managers and wires the nv and unv commands and the event
 * listener. The managers and listener hold a reference back to this class and reach the config and
 * each other through its getters. reloadConfigs is the shared reload path; it finishes by
 * reapplying the effect to enabled online players so changed display settings take hold.
 */
package dev.telrolio.ultimatenightvision;

import dev.telrolio.ultimatenightvision.commands.NightVisionCommand;
import dev.telrolio.ultimatenightvision.listeners.NightVisionListener;
import dev.telrolio.ultimatenightvision.managers.DatabaseManager;
import dev.telrolio.ultimatenightvision.managers.NightVisionManager;
import dev.telrolio.ultimatenightvision.managers.ReloadManager;
import dev.telrolio.ultimatenightvision.utils.ConfigUpdater;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.plugin.java.JavaPlugin;

public class UltimateNightVision extends JavaPlugin {

    private static UltimateNightVision instance;
    private NightVisionManager nvManager;
    private ReloadManager reloadManager;
    private ConfigUpdater configUpdater;
    private DatabaseManager databaseManager;

    @Override
    public void onEnable() {
        instance = this;
        // Copies config.yml out of the jar only when the server has none, so the updater below
        // then merges into an existing file.
        saveDefaultConfig();
        configUpdater = new ConfigUpdater(this);
        configUpdater.updateAll();

        // Managers are created after the config is merged, and before commands and listeners that
        // look them up through the getters below.
        databaseManager = new DatabaseManager(this);
        nvManager = new NightVisionManager(this);
        reloadManager = new ReloadManager(this);

        registerCommands();
        registerListeners();

        getLogger().info("UltimateNightVision has been enabled!");
    }

    @Override
    public void onDisable() {
        instance = null;
    }

    public void reloadConfigs() {
        // Null checks cover a call made before onEnable has built these objects.
        if (configUpdater != null) configUpdater.updateAll();
        reloadConfig();
        // Reapplies the effect so new show-particles or show-icon values reach players who already
        // have night vision on.
        if (nvManager != null) nvManager.updateAllOnlinePlayers();
    }

    private void registerCommands() {
        NightVisionCommand nvCmd = new NightVisionCommand(this);
        // Both command names share one handler instance.
        register("nv", nvCmd);
        register("unv", nvCmd);
    }

    private void register(String name, Object executor) {
        PluginCommand cmd = getCommand(name);
        if (cmd == null) return;
        // The parameter is typed Object so one object can be set as executor, tab completer or
        // both, depending on which interfaces it implements.
        if (executor instanceof CommandExecutor ce) cmd.setExecutor(ce);
        if (executor instanceof TabCompleter tc) cmd.setTabCompleter(tc);
    }

    private void registerListeners() {
        getServer().getPluginManager().registerEvents(new NightVisionListener(this), this);
    }

    public String color(String msg) {
        // Turns '&' codes into Minecraft colour codes, e.g. "&aDone" becomes green "Done".
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    public static UltimateNightVision getInstance() { return instance; }
    public NightVisionManager getNvManager() { return nvManager; }
    public ReloadManager getReloadManager() { return reloadManager; }
    public DatabaseManager getDatabaseManager() { return databaseManager; }
}
