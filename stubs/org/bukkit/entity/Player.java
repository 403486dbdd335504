// Stands in for the Minecraft server's API (Bukkit): only what the plugin calls.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {
    PlayerInventory getInventory();

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    /** The block the player looks at. */
    Block getTargetBlock(Set<Material> transparent, int maxDistance);
}
