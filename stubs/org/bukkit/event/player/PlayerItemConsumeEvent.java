// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public record PlayerItemConsumeEvent(Player getPlayer, ItemStack getItem) {}
