/*
 * Checks what the plugin does when it is enabled and disabled. On enabling, it writes
 * blockList.yml and creates the data files; a restart drops running events, and stopping saves the
 * files. It also checks the commands that only print text: help, info, tips, bug, values, tab
 * completion, and the replies to the console and to unknown words.
 */
package standin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The plugin's start and stop, and the commands that only tell. */
class ServerTest extends PluginTest {
    @Test
    void enablingWritesTheBlockListAndCreatesTheFiles() throws Exception {
        String blocks = server.read("blockList.yml");
        // The default blockList.yml has three parts: the blocks that go to the chest, the items
        // excluded from winnings, and a point value per material.
        assertTrue(blocks.contains("blocks:\n- LAPIS_ORE\n- GOLD_ORE\n"));
        assertTrue(blocks.contains("exclude:\n- DIAMOND\n"));
        assertTrue(blocks.contains("  DEEPSLATE_DIAMOND_ORE: 5\n") && blocks.contains("  ENCHANTED_GOLDEN_APPLE: 20\n"));
        // All three data files exist right after enabling, before anything is stored.
        for (String file : new String[] {"data.yml", "items.yml", "highscores.yml"}) {
            assertTrue(Files.exists(server.file(file)), file);
        }
    }

    @Test
    void restartDeletesRunningEventsAndRestoreGivesTheInventoryBack() throws Exception {
        server.play(TestServer.CAVE);
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        // The enchanted sword shows that enchantments survive being put away in items.yml.
        sword.addEnchantment(Enchantment.DAMAGE_ALL, 5);
        server.player("alice").getInventory().addItem(sword);
        server.play("alice give COAL 3", "alice /abba start cave", TestServer.COUNTDOWN);
        // Restore is refused while the event is running.
        assertTrue(server.play("alice /abba restore").contains("You cannot restore your inventory during an event!"));
        // Stopping, then building a new TestServer on the same folder, acts as a server restart.
        server.stop();
        server = new TestServer(folder);
        String out = server.play("alice join", "alice /abba list", "alice /abba restore", "alice inv");
        // The restart removes cave, which was running when the server stopped.
        assertFalse(out.contains(" - cave"));
        // alice gets back what was put away at the start, the enchanted sword and the coal.
        assertTrue(out.endsWith("Your inventory has been restored!\nalice at 0.0 64.0 0.0:\n"
                + "  slot 0: ItemStack{DIAMOND_SWORD x 1, {minecraft:sharpness=5}}\n  slot 1: ItemStack{COAL x 3}\n"));
        // A second restore finds nothing, so the stash was used up.
        assertTrue(server.play("alice /abba restore").contains("There is nothing to restore!"));
    }

    @Test
    void stoppingSavesTheFiles() throws Exception {
        server.play("alice join", "alice /abba create cave");
        // The file is deleted while the server runs, so the file seen afterwards must have been
        // written by stopping.
        Files.delete(server.file("data.yml"));
        server.stop();
        assertTrue(server.read("data.yml").contains("owner: alice"));
    }

    @Test
    void helpHasThreePages() throws Exception {
        // Pages 1 to 3 are shown, and a page word that is not a number is refused.
        String out = server.play("alice join", "alice /abba help", "alice /abba help 2", "alice /abba help 3", "alice /abba help x");
        assertTrue(out.contains("ABBACaving+: Help (1/3)") && out.contains("/abba create: create an event"));
        assertTrue(out.contains("ABBACaving+: Help (2/3)") && out.contains("/abba leaderboard: displays the top 10 scores"));
        assertTrue(out.contains("ABBACaving+: Help (3/3)") && out.contains("/abba values: displays"));
        assertTrue(out.endsWith("x is not a valid number!\n"));
    }

    @Test
    void infoTipsAndBugTell() throws Exception {
        String out = server.play("alice join", "alice /abba info", "alice /abba tips", "alice /abba bug");
        assertTrue(out.startsWith("[alice] [ABBACaving+] Winner takes all!"));
        assertTrue(out.contains("Items will not be lost upon death"));
        assertTrue(out.contains("If you'd like to report a bug, join the"));
    }

    @Test
    void valuesListsTheStoredPoints() throws Exception {
        String out = server.play("alice join", "alice /abba values");
        assertTrue(out.contains("[alice] [ABBACaving+] Diamond Ores: 5\n"));
        assertTrue(out.contains("Bonus Points: \n[alice] [ABBACaving+] Iron Horse Armor: 7\n"));
        assertTrue(out.endsWith("Enchanted Golden Apple: 20\n"));
        // Values are shown with display names, and the DEEPSLATE entries stored in blockList.yml
        // are not listed.
        assertFalse(out.contains("DEEPSLATE"));
    }

    @Test
    void tabCompletesSubcommandsAndTheirWords() throws Exception {
        // The last case has "x" as the third word of start, which offers nothing and gives an
        // empty line.
        assertEquals("alice tab: chest create\nalice tab: unregister\nalice tab: location time\nalice tab: \n",
                server.play("alice join", "alice tab /abba c", "alice tab /abba chest u", "alice tab /abba set cave ", "alice tab /abba start x"));
    }

    @Test
    void consoleIsRefusedAndUnknownWordsPointToHelp() throws Exception {
        String out = server.play("console /abba list", "alice join", "alice /abba dig", "alice /abba");
        // Exact equality also proves that nothing else is printed. An unknown word and a bare
        // /abba both point to help.
        assertEquals("[console] Console can't to use this command.\n[alice] Try: /abba help\n[alice] Try: /abba help\n", out);
    }
}
