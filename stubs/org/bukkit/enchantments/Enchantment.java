// Stands in for the Minecraft server's API (Bukkit): only what the plugin calls.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class Enchantment {
    /**
     * Holds only the five constants below, so getByKey gives null for any other vanilla key,
     * unlike Bukkit.
     */
    private static final Map<NamespacedKey, Enchantment> BY_KEY = new HashMap<>();

    public static final Enchantment DURABILITY = new Enchantment("unbreaking");
    public static final Enchantment DIG_SPEED = new Enchantment("efficiency");
    public static final Enchantment SILK_TOUCH = new Enchantment("silk_touch");
    public static final Enchantment DAMAGE_ALL = new Enchantment("sharpness");
    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("protection");

    private final NamespacedKey key;

    private Enchantment(String key) {
        this.key = NamespacedKey.minecraft(key);
        BY_KEY.put(this.key, this);
    }

    public NamespacedKey getKey() {
        return key;
    }

    /** The enchantment of that key, or null. */
    public static Enchantment getByKey(NamespacedKey key) {
        return BY_KEY.get(key);
    }

    @Override
    public String toString() {
        return key.toString();
    }
}
