// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final Map<Long, List<Runnable>> tasks = new HashMap<>();
    private long tick;

    /** The task runs on a later tick, never at once. */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.computeIfAbsent(tick + Math.max(delay, 1), t -> new ArrayList<>()).add(task);
    }

    public void advance(int ticks) {
        for (int i = 0; i < ticks; i++) {
            List<Runnable> due = tasks.remove(++tick);
            if (due != null) due.forEach(Runnable::run);
        }
    }
}
