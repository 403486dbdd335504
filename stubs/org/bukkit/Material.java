// Stands in for the Minecraft server's API (Bukkit): only what the plugin calls.
package org.bukkit;

/** The materials that the plugin names, in its code and in its block lists. */
public enum Material {
    AIR, CHEST, OAK_SIGN, TORCH, COOKED_BEEF, DIAMOND_PICKAXE, DIAMOND_SWORD, SHIELD,
    IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
    LAPIS_ORE, GOLD_ORE, DIAMOND_ORE, EMERALD_ORE, REDSTONE_ORE, IRON_ORE, COAL_ORE, COPPER_ORE,
    DEEPSLATE_LAPIS_ORE, DEEPSLATE_GOLD_ORE, DEEPSLATE_DIAMOND_ORE, DEEPSLATE_EMERALD_ORE, DEEPSLATE_REDSTONE_ORE,
    DEEPSLATE_IRON_ORE, DEEPSLATE_COAL_ORE, DEEPSLATE_COPPER_ORE,
    DIAMOND, EMERALD, GOLD_INGOT, IRON_INGOT, COAL,
    IRON_HORSE_ARMOR, GOLDEN_HORSE_ARMOR, DIAMOND_HORSE_ARMOR, NAME_TAG, GOLDEN_APPLE, ENCHANTED_GOLDEN_APPLE;

    /** The material of that name, or null. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
