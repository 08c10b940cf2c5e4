/*
 * Handles both command labels in one executor. A first argument of "reload", in any case, goes to
 * the plugin's reload manager along with the sender. Otherwise a player has night vision toggled
 * through the nv manager and is told the new state, and any other sender gets the player-only
 * reply. Every reply is the configured prefix plus one message, run through the plugin's color
 * method.
 */
package dev.telrolio.ultimatenightvision.commands;

import dev.telrolio.ultimatenightvision.UltimateNightVision;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * Serves /nv and /unv alike: "reload" reloads the config, anything else toggles it for a player.
 */
public class NightVisionCommand implements CommandExecutor, TabCompleter {

    private final UltimateNightVision plugin;

    public NightVisionCommand(UltimateNightVision plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // This is checked first and for any sender, so a player typing "reload" reloads instead of
        // toggling. With no arguments the check fails and the sender falls through to the toggle
        // branch.
        if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
            plugin.getReloadManager().reloadAll(sender);
        } else if (sender instanceof Player player) {
            plugin.getNvManager().toggle(player);
            // The state is read after toggle, so a player going from off to on gets
            // messages.enabled.
            send(sender, plugin.getNvManager().isEnabled(player) ? "messages.enabled" : "messages.disabled");
        } else {
            send(sender, "messages.player-only");
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // For example, "Re" lowercases to "re", which is a prefix of "reload", so the result is
        // [reload]. "x", or any second argument, gives an empty list.
        return args.length == 1 && "reload".startsWith(args[0].toLowerCase()) ? List.of("reload") : List.of();
    }

    private void send(CommandSender sender, String key) {
        sender.sendMessage(plugin.color(plugin.getConfig().getString("messages.prefix") + plugin.getConfig().getString(key)));
    }
}
