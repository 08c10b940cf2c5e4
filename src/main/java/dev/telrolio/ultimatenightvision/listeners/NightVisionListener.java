/*
 * Keeps night vision on for enabled players through join, respawn, world change and drinking milk,
 * handing every case to NightVisionManager. Because applyEffect does nothing for players not
 * switched on, the respawn, world-change and milk handlers can call it without checking first.
 * Only the join handler adds players, and only when apply-on-join is true, which defaults to
 * false.
 */
package dev.telrolio.ultimatenightvision.listeners;

import dev.telrolio.ultimatenightvision.UltimateNightVision;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class NightVisionListener implements Listener {

    private final UltimateNightVision plugin;

    public NightVisionListener(UltimateNightVision plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        if (plugin.getConfig().getBoolean("apply-on-join", false)) {
            plugin.getNvManager().enable(player);
        }
    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent e) {
        // Applied five ticks later rather than inside the event, since the event fires before the
        // respawned player is fully back in the world.
        plugin.getServer().getScheduler().runTaskLater(plugin, () ->
                plugin.getNvManager().applyEffect(e.getPlayer()), 5L);
    }

    @EventHandler
    public void onChangeWorld(PlayerChangedWorldEvent e) {
        plugin.getNvManager().applyEffect(e.getPlayer());
    }

     /**
      * HIGHEST priority makes this run after lower-priority handlers for the same consume event.
      */
     @EventHandler(priority = EventPriority.HIGHEST)
    public void onMilkDrink(PlayerItemConsumeEvent e) {
        // All three must hold: the item is milk, prevent-milk-removal is on (default true) and the
        // player has night vision enabled.
        if (e.getItem().getType() == Material.MILK_BUCKET && 
            plugin.getConfig().getBoolean("effects.prevent-milk-removal", true) && 
            plugin.getNvManager().isEnabled(e.getPlayer())) {
                
            // Milk clears all effects, so reapply night vision on the next tick
            plugin.getServer().getScheduler().runTaskLater(plugin, () ->
                plugin.getNvManager().applyEffect(e.getPlayer()), 1L);
        }
    }
}
