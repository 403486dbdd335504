/*
 * Wraps a StandInServer enabled in the test's folder and feeds it script lines. Each call swaps
 * System.out for a buffer, so the returned string is everything printed during that call. The
 * other helpers look up players, chests, blocks and the plugin's files under plugins/ABBACaving.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.inventory.Inventory;

/** The stand-in server started in a test's folder and fed lines; each call gives what the server printed meanwhile. */
final class TestServer {
    /** alice owns the event cave, at 0.5 64 0.5 for 5 minutes; alice and bob are registered, with chests at 5 64 5 and 6 64 5. */
    static final String[] CAVE = {"alice join", "bob join", "block 5 64 5 CHEST", "block 6 64 5 CHEST",
        "alice /abba create cave", "alice /abba set cave location", "alice /abba set cave time 5", "alice /abba register cave",
        "bob /abba register cave", "alice look 5 64 5", "alice /abba chest register", "bob look 6 64 5", "bob /abba chest register"};
    /** The 30 s countdown of an event started just before. */
    static final String COUNTDOWN = "tick 601";

    /**
     * Like Runnable, but it may throw checked exceptions.
     */
    private interface Step {
        void run() throws Exception;
    }

    final StandInServer server = new StandInServer();
    private final Path folder;

    TestServer(Path folder) throws Exception {
        this.folder = folder;
        // The enabling output is captured and dropped, so it does not show up in the first play
        // result.
        capture(() -> server.enable(folder.toFile()));
    }

    /**
     * Lines run in order in one capture; the first exception stops the rest.
     */
    String play(String... lines) throws Exception {
        return capture(() -> {
            for (String line : lines) {
                server.play(line);
            }
        });
    }

    String stop() throws Exception {
        // Calls onDisable only. A restart is done by building a new TestServer on the same folder.
        return capture(() -> server.plugin.onDisable());
    }

    StandInPlayer player(String name) {
        return (StandInPlayer) server.getPlayer(name);
    }

    Inventory chest(int x, int y, int z) {
        // Blocks are reached through alice's world, so alice must have joined first.
        return ((Chest) player("alice").getWorld().getBlockAt(x, y, z).getState()).getBlockInventory();
    }

    Material block(int x, int y, int z) {
        return player("alice").getWorld().getBlockAt(x, y, z).getType();
    }

    Path file(String name) {
        return folder.resolve("plugins/ABBACaving/" + name);
    }

    String read(String name) throws Exception {
        return Files.readString(file(name));
    }

    private static String capture(Step step) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush pushes each println into the buffer at once.
        System.setOut(new PrintStream(printed, true));
        try {
            step.run();
        } finally {
            // Restored in finally, so a failing step does not leave System.out pointing at the
            // buffer.
            System.setOut(out);
        }
        return printed.toString();
    }
}
