// Stands in for the Minecraft server's API (Bukkit): only what the plugin calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    Material getType();

    void setType(Material type);

    World getWorld();

    Location getLocation();

    int getX();

    int getY();

    int getZ();

    /** A Chest for a chest block; any other block's state is no Chest. */
    BlockState getState();
}
