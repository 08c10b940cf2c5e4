// Stand-in for the Bukkit API.
package org.bukkit;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;

/** Loads the plug-in that plugin.yml names and runs console lines; 20 ticks pass after each. */
public class Server {

    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        new Server(new PrintStream(System.out, true, UTF_8), new File("plugins")).run(new InputStreamReader(System.in, UTF_8));
    }

    public Server(PrintStream out, File pluginsFolder) throws Exception {
        this.out = out;
        var yml = org.bspfsystems.yamlconfiguration.file.YamlConfiguration.loadConfiguration(
                new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml"), UTF_8));
        String name = yml.getString("name");
        yml.getConfigurationSection("commands").getKeys(false).forEach(c -> commands.put(c, new PluginCommand()));
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord r) { out.println("[" + name + "] " + r.getMessage()); }
            public void flush() {}
            public void close() {}
        });
        plugin = (JavaPlugin) Class.forName(yml.getString("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, name), logger);
        plugin.onEnable();
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public PluginCommand getCommand(String name) { return commands.get(name); }

    public Player getPlayer(UUID id) {
        for (Player p : players.values()) if (p.isOnline() && p.getUniqueId().equals(id)) return p;
        return null;
    }

    /** Runs lines until "stop" or the end of input, then disables the plug-in. */
    public void run(Reader input) throws IOException {
        BufferedReader in = new BufferedReader(input);
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); scheduler.advance(20)) {
            String[] w = line.trim().split(" +");
            Player p = w.length > 1 ? players.get(w[1]) : null;
            try {
                switch (w[0]) {
                    case "join" -> {
                        (p = players.computeIfAbsent(w[1], n -> new Player(n, out))).setOnline(true);
                        pluginManager.callEvent(new PlayerJoinEvent(p));
                    }
                    // This only marks the player offline; Bukkit would also fire a
                    // PlayerQuitEvent, which this stub never sends.
                    case "quit" -> p.setOnline(false);
                    case "respawn" -> {
                        clearEffects(p);
                        pluginManager.callEvent(new PlayerRespawnEvent(p));
                    }
                    case "world" -> pluginManager.callEvent(new PlayerChangedWorldEvent(p));
                    case "drink" -> {
                        pluginManager.callEvent(new PlayerItemConsumeEvent(p, new ItemStack(Material.valueOf(w[2]))));
                        // Milk here clears every effect after the event whatever handlers did. In
                        // Bukkit the consume event can be cancelled, which keeps the effects.
                        if (w[2].equals("MILK_BUCKET")) clearEffects(p);
                    }
                    case "tab" -> command(Arrays.copyOfRange(w, 1, w.length), true);
                    default -> command(w, false);
                }
            } catch (Exception e) {
                out.println("Error: " + e);
            }
        }
        plugin.onDisable();
    }

    private static void clearEffects(Player p) {
        for (PotionEffectType type : PotionEffectType.values()) p.removePotionEffect(type);
    }

    /** Runs or completes "NAME /label args", where NAME is a player or "console". */
    private void command(String[] w, boolean tab) {
        CommandSender sender = w[0].equals("console") ? out::println : players.get(w[0]);
        String label = w[1].substring(1);
        String[] args = Arrays.copyOfRange(w, 2, w.length);
        PluginCommand command = commands.get(label);
        if (command == null) out.println("Unknown command");
        else if (tab) out.println(command.tabComplete(sender, label, args));
        else command.execute(sender, label, args);
    }
}
