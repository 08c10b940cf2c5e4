// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.*;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.*;

/** Prints what it is sent, and each effect added or removed, under its name. */
public class Player implements CommandSender {

    private final UUID id = UUID.randomUUID();
    private final String name;
    private final PrintStream out;
    private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
    private boolean online;

    public Player(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    public UUID getUniqueId() { return id; }
    /**
     * Starts false and changes only through setOnline, which Bukkit's Player interface lacks.
     */
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
    public void sendMessage(String message) { out.println(name + ": " + message); }

    public void addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        out.println(name + " + " + effect);
    }

    public void removePotionEffect(PotionEffectType type) {
        if (effects.remove(type) != null) out.println(name + " - " + type);
    }
}
