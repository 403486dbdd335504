// Stands in for the Minecraft server: a chest's inventory, or a player's (36 slots, then the armour and the off hand).
package standin;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

final class StandInInventory implements PlayerInventory {
    /**
     * Every material stacks to 64 here, unlike Bukkit, where addItem also keeps to each material's
     * own maximum, such as 16 for ender pearls or 1 for tools.
     */
    private static final int MAX_STACK = 64;

    private final ItemStack[] slots;
    /** The slots that addItem and firstEmpty use; the rest are boots, leggings, chestplate, helmet and off hand. */
    private final int storage;

    StandInInventory(int size, int storage) {
        this.slots = new ItemStack[size];
        this.storage = storage;
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            // Equal stacks first, then empty slots
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < storage && amount > 0; slot++) {
                    if (pass == 0 ? items[i].isSimilar(slots[slot]) : slots[slot] == null) {
                        if (slots[slot] == null) {
                            slots[slot] = new ItemStack(items[i]);
                            slots[slot].setAmount(0);
                        }
                        int moved = Math.min(amount, MAX_STACK - slots[slot].getAmount());
                        slots[slot].setAmount(slots[slot].getAmount() + moved);
                        amount -= moved;
                    }
                }
            }
            if (amount > 0) {
                ItemStack rest = new ItemStack(items[i]);
                rest.setAmount(amount);
                left.put(i, rest);
            }
        }
        return left;
    }

    @Override
    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[slots.length];
        for (int i = 0; i < slots.length; i++) {
            contents[i] = getItem(i);
        }
        return contents;
    }

    @Override
    public void clear() {
        Arrays.fill(slots, null);
    }

    @Override
    public ItemStack getItem(int index) {
        return slots[index] == null ? null : new ItemStack(slots[index]);
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = item == null || item.getType() == Material.AIR ? null : new ItemStack(item);
    }

    @Override
    public int firstEmpty() {
        for (int slot = 0; slot < storage; slot++) {
            if (slots[slot] == null) {
                return slot;
            }
        }
        return -1;
    }

    @Override
    public void setBoots(ItemStack boots) {
        setItem(storage, boots);
    }

    @Override
    public void setLeggings(ItemStack leggings) {
        setItem(storage + 1, leggings);
    }

    @Override
    public void setChestplate(ItemStack chestplate) {
        setItem(storage + 2, chestplate);
    }

    @Override
    public void setHelmet(ItemStack helmet) {
        setItem(storage + 3, helmet);
    }

    @Override
    public void setItemInOffHand(ItemStack item) {
        setItem(storage + 4, item);
    }

    /** Takes up to amount items off the first stack of that type: what was taken, or null. */
    ItemStack take(Material type, int amount) {
        for (int slot = 0; slot < storage; slot++) {
            if (slots[slot] != null && slots[slot].getType() == type) {
                ItemStack taken = new ItemStack(slots[slot]);
                taken.setAmount(Math.min(amount, taken.getAmount()));
                slots[slot].setAmount(slots[slot].getAmount() - taken.getAmount());
                if (slots[slot].getAmount() == 0) {
                    slots[slot] = null;
                }
                return taken;
            }
        }
        return null;
    }
}
