/*
 * Tracks in memory which players have night vision switched on, by UUID, and adds or removes the
 * effect to match. enable, disable and toggle change the set first and then the effect;
 * applyEffect checks the set itself, so other classes may call it for any player. The set lives
 * only in this instance, so a new manager starts empty.
 */
package dev.telrolio.ultimatenightvision.managers;

import dev.telrolio.ultimatenightvision.UltimateNightVision;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class NightVisionManager {

    private final UltimateNightVision plugin;
    /**
     * Entries are kept by UUID and are not removed on logout, so a player who reconnects is still
     * counted as enabled.
     */
    private final Set<UUID> enabledPlayers = new HashSet<>();

    public NightVisionManager(UltimateNightVision plugin) {
        this.plugin = plugin;
    }

    public void toggle(Player player) {
        if (enabledPlayers.contains(player.getUniqueId())) {
            disable(player);
        } else {
            enable(player);
        }
    }

    public void enable(Player player) {
        enabledPlayers.add(player.getUniqueId());
        applyEffect(player);
    }

    public void disable(Player player) {
        enabledPlayers.remove(player.getUniqueId());
        player.removePotionEffect(PotionEffectType.NIGHT_VISION);
    }

    public void applyEffect(Player player) {
        // Does nothing for players who are not switched on.
        if (!enabledPlayers.contains(player.getUniqueId())) return;

        boolean particles = plugin.getConfig().getBoolean("effects.show-particles", false);
        boolean icon = plugin.getConfig().getBoolean("effects.show-icon", false);

        // Duration is Integer.MAX_VALUE ticks so it never runs out in practice; amplifier 0 is
        // level I, and particles and icon both default to hidden.
        player.addPotionEffect(new PotionEffect(
            PotionEffectType.NIGHT_VISION,
            Integer.MAX_VALUE,
            0, 
            false,
            particles,
            icon
        ));
    }

    public void updateAllOnlinePlayers() {
        // The set can hold offline players; getPlayer returns null for them, so they are skipped.
        for (UUID uuid : enabledPlayers) {
            Player player = plugin.getServer().getPlayer(uuid);
            if (player != null && player.isOnline()) {
                applyEffect(player);
            }
        }
    }

    public boolean isEnabled(Player player) {
        return enabledPlayers.contains(player.getUniqueId());
    }
}
