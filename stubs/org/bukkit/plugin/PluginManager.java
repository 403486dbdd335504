// Stands in for the Minecraft server's API (Bukkit): only what the plugin calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    /** From now on each event the server fires goes to the listener's @EventHandler methods that take its type. */
    void registerEvents(Listener listener, Plugin plugin);
}
