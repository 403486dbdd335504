// Stands in for the Minecraft server's API (Bukkit): only what the plugin calls.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** Items lying in the world. */
public interface Item {
    /** The stack itself: what is left on it after the drop event lies on the ground. */
    ItemStack getItemStack();
}
