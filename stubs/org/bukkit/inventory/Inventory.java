// Stands in for the Minecraft server's API (Bukkit): only what the plugin calls.
package org.bukkit.inventory;

import java.util.HashMap;

/** Keeps copies of the stacks handed to it. */
public interface Inventory {
    /** Merges each stack into equal ones up to 64, then into empty slots; gives what did not fit, by argument index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    /** Every slot, null where empty. */
    ItemStack[] getContents();

    void clear();
}
