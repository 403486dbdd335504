// Stands in for the Minecraft server's API (Bukkit): only what the plugin calls.
package org.bukkit.inventory;

/** 36 slots, then boots, leggings, chestplate, helmet and off hand. */
public interface PlayerInventory extends Inventory {
    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    /** The first empty one of the 36 slots, or -1. */
    int firstEmpty();

    void setHelmet(ItemStack helmet);

    void setChestplate(ItemStack chestplate);

    void setLeggings(ItemStack leggings);

    void setBoots(ItemStack boots);

    void setItemInOffHand(ItemStack item);
}
