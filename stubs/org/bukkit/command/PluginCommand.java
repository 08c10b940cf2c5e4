// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.List;

public class PluginCommand implements Command {

    private CommandExecutor executor;
    private TabCompleter completer;

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }

    public void execute(CommandSender sender, String label, String[] args) {
        // Drops onCommand's result; Bukkit shows the usage line on false.
        executor.onCommand(sender, this, label, args);
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return completer.onTabComplete(sender, this, alias, args);
    }
}
