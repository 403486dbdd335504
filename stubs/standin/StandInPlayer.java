// Stands in for the Minecraft server: a player who joined, with what a person typed for them.
package standin;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

final class StandInPlayer implements Player {
    private final String name;
    private final StandInServer server;
    private final StandInInventory inventory = new StandInInventory(41, 36);
    private Location location;
    private Block target;
    boolean op;
    boolean online;

    StandInPlayer(String name, StandInServer server, World world) {
        this.name = name;
        this.server = server;
        this.location = new Location(world, 0, 64, 0);
    }

    @Override
    public void sendMessage(String message) {
        StandInServer.tell(name, message);
    }

    @Override
    public String getName() {
        return name;
    }

    /** As the permission's default in plugin.yml says; op alone for one it doesn't name. */
    @Override
    public boolean hasPermission(String permission) {
        switch (server.permissionDefault(permission)) {
            case "true":
                return true;
            case "false":
                return false;
            case "not op":
                return !op;
            default:
                return op;
        }
    }

    @Override
    public StandInInventory getInventory() {
        return inventory;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    /** The block last looked at; the one at the player's feet before that. */
    @Override
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        return target != null ? target : getWorld().getBlockAt(location);
    }

    void look(Block block) {
        target = block;
    }
}
