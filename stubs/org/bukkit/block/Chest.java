// Stands in for the Minecraft server's API (Bukkit): only what the plugin calls.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Chest extends BlockState {
    /** The chest block's own inventory, which lasts as long as the block stays a chest. */
    Inventory getBlockInventory();
}
