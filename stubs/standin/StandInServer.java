// Stands in for the Minecraft server: loads the plugin that plugin.yml names, then plays the lines a person types,
// one actor and one action a line (README.md lists them), until the input ends or a line says stop.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public final class StandInServer implements Server {
    private static final String[] ARMOUR_SLOTS = {"boots", "leggings", "chestplate", "helmet", "off hand"};

    /** Everyone who ever joined, by lower-case name: a player who comes back finds their inventory. */
    private final Map<String, StandInPlayer> players = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final StandInScheduler scheduler = new StandInScheduler();
    private final StandInPluginManager pluginManager = new StandInPluginManager();
    private final StandInWorld world = new StandInWorld();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            tell(getName(), message);
        }

        @Override
        public String getName() {
            return "console";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };
    JavaPlugin plugin;

    /** The server's folder is the first argument, target/server when there is none. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        server.enable(new File(args.length > 0 ? args[0] : "target/server"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.play(line);
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
        server.plugin.onDisable();
    }

    void enable(File folder) throws Exception {
        YamlConfiguration description = new YamlConfiguration();
        // Permission names hold dots
        description.getOptions().setPathSeparator('/');
        try (Reader reader = new InputStreamReader(getClass().getClassLoader().getResourceAsStream("plugin.yml"),
                StandardCharsets.UTF_8)) {
            description.load(reader);
        }
        ConfigurationSection permissions = description.getConfigurationSection("permissions");
        for (String permission : permissions.getKeys(false)) {
            permissionDefaults.put(permission, permissions.getString(permission + "/default", "op"));
        }
        String name = description.getString("name");
        new File(folder, "plugins").mkdirs();
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(folder, "plugins/" + name), description.getConfigurationSection("commands").getKeys(false));
        Bukkit.setServer(this);
        plugin.onEnable();
    }

    void play(String line) throws Exception {
        String[] words = line.trim().split(" +");
        String typed = line.substring(line.indexOf('/') + 1);
        switch (words[0]) {
            case "":
                return;
            case "tick":
                scheduler.tick(Integer.parseInt(words[1]));
                return;
            case "block":
                world.getBlockAt(location(words, 1)).setType(Material.valueOf(words[4]));
                return;
            case "chest":
                BlockState state = world.getBlockAt(location(words, 1)).getState();
                String at = words[1] + " " + words[2] + " " + words[3];
                if (state instanceof Chest) {
                    print("chest " + at, ((Chest) state).getBlockInventory().getContents());
                } else {
                    out("no chest at " + at);
                }
                return;
            case "console":
                dispatch(console, typed);
                return;
            default:
                break;
        }
        String action = words.length > 1 ? words[1] : "";
        if (action.equals("join")) {
            StandInPlayer joined = players.computeIfAbsent(words[0].toLowerCase(), key -> new StandInPlayer(words[0], this, world));
            joined.op = words.length > 2 && words[2].equals("op");
            joined.online = true;
            return;
        }
        StandInPlayer player = (StandInPlayer) getPlayer(words[0]);
        if (player == null) {
            out(words[0] + " has not joined");
        } else if (action.startsWith("/")) {
            dispatch(player, typed);
        } else {
            act(player, action, words, typed);
        }
    }

    private void act(StandInPlayer player, String action, String[] words, String typed) throws Exception {
        String name = player.getName();
        switch (action) {
            case "tab":
                // A trailing space asks for the next word
                String[] parts = typed.split(" ", -1);
                PluginCommand command = plugin.getCommand(parts[0]);
                List<String> completions = command.getTabCompleter().onTabComplete(player, command, parts[0],
                        Arrays.copyOfRange(parts, 1, parts.length));
                out(name + " tab: " + String.join(" ", completions));
                break;
            case "move":
                player.teleport(location(words, 2));
                break;
            case "look":
                player.look(world.getBlockAt(location(words, 2)));
                break;
            case "give":
                player.getInventory().addItem(new ItemStack(Material.valueOf(words[2]), amount(words)));
                break;
            case "break":
                Block block = world.getBlockAt(location(words, 2));
                pluginManager.callEvent(new BlockBreakEvent(block, player));
                // A block still there breaks, and the player picks up its item
                if (block.getType() != Material.AIR) {
                    // The item is always the block's own type, whatever the tool, unlike
                    // Minecraft, where stone gives cobblestone and some blocks give nothing
                    // without the right tool; what addItem can't fit is lost, not left on the
                    // ground.
                    ItemStack item = new ItemStack(block.getType());
                    block.setType(Material.AIR);
                    player.getInventory().addItem(item);
                }
                break;
            case "drop":
                ItemStack dropped = player.getInventory().take(Material.valueOf(words[2]), amount(words));
                if (dropped == null) {
                    out(name + " has no " + words[2]);
                    break;
                }
                pluginManager.callEvent(new PlayerDropItemEvent(player, () -> dropped));
                if (dropped.getAmount() > 0) {
                    world.dropItemNaturally(player.getLocation(), dropped);
                }
                break;
            case "die":
                List<ItemStack> drops = new ArrayList<>();
                for (ItemStack stack : player.getInventory().getContents()) {
                    if (stack != null) {
                        drops.add(stack);
                    }
                }
                pluginManager.callEvent(new PlayerDeathEvent(player, drops));
                player.getInventory().clear();
                // The drops are only printed, never spawned, whereas Minecraft leaves them lying
                // where the player died.
                for (ItemStack stack : drops) {
                    out(name + " lost " + stack);
                }
                break;
            case "respawn":
                pluginManager.callEvent(new PlayerRespawnEvent(player));
                break;
            case "quit":
                pluginManager.callEvent(new PlayerQuitEvent(player));
                player.online = false;
                break;
            case "inv":
                Location at = player.getLocation();
                print(name + " at " + at.getX() + " " + at.getY() + " " + at.getZ(), player.getInventory().getContents());
                break;
            default:
                out("unknown line: " + String.join(" ", words));
        }
    }

    private void dispatch(CommandSender sender, String typed) {
        String[] parts = typed.split(" ");
        PluginCommand command = plugin.getCommand(parts[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        // The command's plugin.yml permission is not tested first and a false result is ignored,
        // unlike Bukkit, which refuses a sender without that permission and answers false with the
        // command's usage.
        plugin.onCommand(sender, command, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }

    private Location location(String[] words, int from) {
        return new Location(world, Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]),
                Double.parseDouble(words[from + 2]));
    }

    private static int amount(String[] words) {
        return words.length > 3 ? Integer.parseInt(words[3]) : 1;
    }

    private static void print(String owner, ItemStack[] contents) {
        out(owner + ":");
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null) {
                out("  " + (i < 36 ? "slot " + i : ARMOUR_SLOTS[i - 36]) + ": " + contents[i]);
            }
        }
    }

    static void tell(String name, String message) {
        // Colour codes are stripped from what is printed, where a Minecraft client would show them
        // as colours.
        out("[" + name + "] " + message.replaceAll(ChatColor.COLOR_CHAR + ".", ""));
    }

    private static void out(String text) {
        System.out.println(text);
    }

    String permissionDefault(String permission) {
        return permissionDefaults.getOrDefault(permission, "op");
    }

    @Override
    public Player getPlayer(String name) {
        // Only a whole name matches here, in any case; Bukkit's getPlayer also takes the start of
        // an online player's name.
        StandInPlayer player = players.get(name.toLowerCase());
        return player != null && player.online ? player : null;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
