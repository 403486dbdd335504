// Stands in for the Minecraft server's API (Bukkit): only what the plugin calls.
package org.bukkit.command;

public final class PluginCommand extends Command {
    private TabCompleter completer;

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    public TabCompleter getTabCompleter() {
        return completer;
    }
}
