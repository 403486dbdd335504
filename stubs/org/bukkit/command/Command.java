// Stands in for the Minecraft server's API (Bukkit): only what the plugin calls.
package org.bukkit.command;

public abstract class Command {
}
