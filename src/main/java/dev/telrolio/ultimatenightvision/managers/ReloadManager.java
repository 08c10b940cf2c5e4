/*
 * Reloads the configuration on behalf of a command sender and tells them whether it worked, using
 * the configured message prefix.
 */
package dev.telrolio.ultimatenightvision.managers;

import dev.telrolio.ultimatenightvision.UltimateNightVision;

import org.bukkit.command.CommandSender;

public class ReloadManager {

    private final UltimateNightVision plugin;

    public ReloadManager(UltimateNightVision plugin) {
        this.plugin = plugin;
    }

    public void reloadAll(CommandSender sender) {
        try {
            // The prefix is read after the reload, so a changed prefix already shows in this
            // reply.
            plugin.reloadConfigs();

            sender.sendMessage(plugin.color(plugin.getConfig().getString("messages.prefix") + "&aConfiguration reloaded and synced."));
        } catch (Exception e) {
            sender.sendMessage(plugin.color(plugin.getConfig().getString("messages.prefix") + "&cFailed to sync configurations!"));
            e.printStackTrace();
        }
    }
}
