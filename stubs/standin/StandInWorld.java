// Stands in for the Minecraft server: its one world, AIR wherever no block was set.
package standin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.entity.Item;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

final class StandInWorld implements World {
    private final Map<String, Block> blocks = new HashMap<>();

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new StandInBlock(this, x, y, z));
    }

    @Override
    public Block getBlockAt(Location location) {
        return getBlockAt((int) Math.floor(location.getX()), (int) Math.floor(location.getY()), (int) Math.floor(location.getZ()));
    }

    /** The item lies where it was dropped until a person picks it up, which the lines don't play. */
    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        // Unlike Bukkit, which spawns an item entity in the world, this stub spawns nothing: it
        // prints a copy of the stack and returns an Item that only hands that copy back.
        ItemStack lying = new ItemStack(item);
        System.out.println(lying + " lies on the ground at " + location.getX() + " " + location.getY() + " " + location.getZ());
        return () -> lying;
    }

    private static final class StandInBlock implements Block {
        private static final int CHEST_SIZE = 27;

        private final World world;
        private final int x;
        private final int y;
        private final int z;
        private Material type = Material.AIR;
        /** A chest's own inventory, kept while the block stays a chest. */
        private Inventory inventory;

        StandInBlock(World world, int x, int y, int z) {
            this.world = world;
            this.x = x;
            this.y = y;
            this.z = z;
        }

        @Override
        public Material getType() {
            return type;
        }

        @Override
        public void setType(Material type) {
            this.type = type;
            if (type != Material.CHEST) {
                inventory = null;
            } else if (inventory == null) {
                inventory = new StandInInventory(CHEST_SIZE, CHEST_SIZE);
            }
        }

        @Override
        public World getWorld() {
            return world;
        }

        @Override
        public Location getLocation() {
            return new Location(world, x, y, z);
        }

        @Override
        public int getX() {
            return x;
        }

        @Override
        public int getY() {
            return y;
        }

        @Override
        public int getZ() {
            return z;
        }

        @Override
        public BlockState getState() {
            // Non-chest blocks get an empty BlockState here, unlike Bukkit's typed state.
            return type == Material.CHEST ? (Chest) () -> inventory : new BlockState() { };
        }
    }
}
