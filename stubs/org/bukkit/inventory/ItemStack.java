// Stands in for the Minecraft server's API (Bukkit): only what the plugin calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

/** A material, an amount, enchantments and damage. */
public class ItemStack {
    private final Material type;
    private int amount;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private int damage;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount);
        enchantments.putAll(stack.enchantments);
        damage = stack.damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Nothing is checked here, unlike Bukkit, which throws IllegalArgumentException for an
     * enchantment the item can't take or an out-of-range level.
     */
    public void addEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return new LinkedHashMap<>(enchantments);
    }

    /** A copy of the stack's damage, null for AIR; setItemMeta puts it back. */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) {
            return null;
        }
        int[] copy = {damage};
        return new Damageable() {
            public boolean hasDamage() {
                return copy[0] > 0;
            }

            public int getDamage() {
                return copy[0];
            }

            public void setDamage(int damage) {
                copy[0] = damage;
            }
        };
    }

    public boolean setItemMeta(ItemMeta meta) {
        damage = meta == null ? 0 : ((Damageable) meta).getDamage();
        return true;
    }

    /** The same but for the amount. */
    public boolean isSimilar(ItemStack stack) {
        // equals stays Object's, so similar stacks are still unequal, unlike Bukkit, whose equals
        // compares them and their amounts.
        return stack != null && type == stack.type && enchantments.equals(stack.enchantments) && damage == stack.damage;
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + (enchantments.isEmpty() ? "" : ", " + enchantments)
                + (damage > 0 ? ", damage " + damage : "") + "}";
    }
}
