/*
 * Runs whole events through TestServer and checks the printed chat lines, inventories, chest
 * contents and saved YAML. Every test starts from the CAVE setup plus three ores in a row at 10–12
 * 60 10. The tests cover the countdown and warning timers, where mined and dropped items end up,
 * point totals, death, unregistering and quitting. They also cover finalizing, where the winner
 * takes the other chests, and the personal best and the leaderboard built from those points.
 */
package standin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.Damageable;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A running event: the timers, mining, dropping, dying, leaving, and its end. */
class EventPlayTest extends PluginTest {
    @BeforeEach
    void start() throws Exception {
        // Each test starts with alice and bob registered for cave and a chest registered for each
        // of them.
        server.play(TestServer.CAVE);
        server.play("block 10 60 10 DIAMOND_ORE", "block 11 60 10 GOLD_ORE", "block 12 60 10 IRON_ORE");
    }

    /** alice mines a DIAMOND_ORE, bob a GOLD_ORE and an IRON_ORE, the event ends and both finalize. */
    private String finish() throws Exception {
        // Scores used in later tests: alice's diamond ore is worth 5, bob's gold ore 3, and his
        // iron ore does not score.
        return server.play("alice /abba start cave", TestServer.COUNTDOWN, "alice break 10 60 10", "bob break 11 60 10",
                "bob break 12 60 10", "alice /abba end cave", "alice /abba final", "bob /abba final");
    }

    @Test
    void startPutsInventoriesAwayHandsOutTheKitAndTimesTheEvent() throws Exception {
        // alice moves and holds 3 coal before the start, to show she is teleported and her own
        // items are put away.
        String out = server.play("alice give COAL 3", "alice move 7 7 7", "alice /abba start cave", "alice inv");
        assertTrue(out.contains("[bob] [ABBACaving+] cave has started!"));
        // The position shows that start teleports alice to cave's location, whatever she stood on
        // before.
        assertTrue(out.contains("alice at 0.5 64.0 0.5:\n  slot 0: ItemStack{DIAMOND_PICKAXE"));
        assertTrue(out.contains("helmet: ItemStack{IRON_HELMET") && out.contains("off hand: ItemStack{SHIELD"));
        assertFalse(out.contains("COAL"));
        // The coal left the inventory but is kept in items.yml, so it can be given back later.
        assertTrue(server.read("items.yml").contains("item: COAL"));
        // Each message is tested one tick before it and on its tick. START comes on tick 601, the
        // one-minute warning 4781 ticks later, and then "30 seconds left" and TIMES UP 600 ticks
        // apart.
        out = server.play("tick 600");
        assertTrue(out.contains("[alice] [ABBACaving+] 30 seconds before start!") && out.contains("[bob] [ABBACaving+] 1\n"));
        assertFalse(out.contains("START!!!"));
        assertTrue(server.play("tick 1").contains("[alice] [ABBACaving+] START!!!"));
        assertFalse(server.play("tick 4780").contains("1 minute warning!"));
        assertTrue(server.play("tick 1").contains("[bob] [ABBACaving+] 1 minute warning!"));
        assertTrue(server.play("tick 600").contains("There are 30 seconds left!"));
        assertFalse(server.play("tick 599").contains("TIMES UP!!!"));
        out = server.play("tick 1");
        assertTrue(out.contains("[alice] [ABBACaving+] TIMES UP!!!") && out.contains("[bob] [ABBACaving+] cave has ended!"));
        // Timing out marks the event as ended in data.yml, which final needs later.
        assertTrue(server.read("data.yml").contains("ended: true"));
    }

    @Test
    void endStopsTheEventEarly() throws Exception {
        // Ending an event that was never started is refused.
        assertTrue(server.play("alice /abba end cave").contains("Event hasn't started!"));
        // carol sets up a second 5-minute event, den, to show that ending cave leaves other events
        // running.
        server.play("carol join", "carol /abba create den", "carol /abba set den location", "carol /abba set den time 5",
                "carol /abba register den");
        // bob is refused because he is not cave's owner, but he still hears alice end it.
        String out = server.play("alice /abba start cave", TestServer.COUNTDOWN, "carol /abba start den", "bob /abba end cave",
                "alice /abba end cave");
        assertTrue(out.contains("[bob] [ABBACaving+] You are not the owner of this event!"));
        assertTrue(out.contains("[bob] [ABBACaving+] cave has ended!"));
        // With the timings from the first test, den started right after the countdown would need
        // 601 + 5981 ticks to time out. So any TIMES UP in these 6000 ticks could only come from
        // cave.
        out = server.play("tick 6000");
        assertFalse(out.contains("TIMES UP!!!") || out.contains("cave has ended!"));
        assertTrue(out.contains("[carol] [ABBACaving+] START!!!"));
    }

    @Test
    void listedOresMinedGoToTheChestAndOthersToTheInventory() throws Exception {
        // carol is not in any event, so the diamond ore she mines drops into her inventory as
        // usual.
        server.play("carol join", "block 13 60 10 DIAMOND_ORE", "carol break 13 60 10");
        server.play("alice /abba start cave", TestServer.COUNTDOWN, "alice break 10 60 10", "alice break 12 60 10");
        assertEquals("ItemStack{DIAMOND_ORE x 1}", String.valueOf(server.player("carol").getInventory().getItem(0)));
        // A listed ore mined in the event goes to the miner's registered chest, and its block
        // turns to air.
        assertEquals("ItemStack{DIAMOND_ORE x 1}", String.valueOf(server.chest(5, 64, 5).getContents()[0]));
        assertEquals(Material.AIR, server.block(10, 60, 10));
        // Iron ore is not listed, so it lands in alice's inventory instead.
        assertEquals("ItemStack{IRON_ORE x 1}", String.valueOf(server.player("alice").getInventory().getItem(7)));
        // 26 more stacks of coal fill every slot beside the diamond ore, so the gold ore has no
        // room. It is dropped at the chest's position instead.
        server.chest(5, 64, 5).addItem(new ItemStack(Material.COAL, 26 * 64));
        assertTrue(server.play("alice break 11 60 10").contains("ItemStack{GOLD_ORE x 1} lies on the ground at 5.0 64.0 5.0"));
    }

    @Test
    void listedItemsDroppedGoToTheChest() throws Exception {
        // Dropping a listed item sends it to the chest with a message; a torch is not listed and
        // stays on the ground.
        String out = server.play("alice /abba start cave", TestServer.COUNTDOWN, "alice give NAME_TAG 2", "alice drop NAME_TAG 2",
                "alice drop TORCH 3", "chest 5 64 5");
        assertTrue(out.contains("[alice] [ABBACaving+] Name Tag sent to chest!"));
        assertTrue(out.contains("ItemStack{TORCH x 3} lies on the ground"));
        assertTrue(out.endsWith("chest 5 64 5:\n  slot 0: ItemStack{NAME_TAG x 2}\n"));
    }

    @Test
    void pointsAreEachListedItemsValueTimesItsAmount() throws Exception {
        // Points are refused before any event has started.
        assertTrue(server.play("alice /abba points").contains("Event hasn't started yet!"));
        server.play("block 13 60 10 GOLD_ORE", "alice /abba start cave", TestServer.COUNTDOWN, "alice break 10 60 10",
                "alice break 11 60 10", "alice break 13 60 10");
        // Coal adds nothing. The total is 5 for the diamond ore plus 3 for each of the two gold
        // ores, which makes 11.
        server.chest(5, 64, 5).addItem(new ItemStack(Material.COAL, 9));
        assertTrue(server.play("alice /abba points").contains("You currently have: 11 points"));
    }

    @Test
    void deathLosesNothing() throws Exception {
        server.play("alice /abba start cave", TestServer.COUNTDOWN);
        PlayerInventory inventory = server.player("alice").getInventory();
        // Damage is set on the pickaxe in slot 0 and the helmet in slot 39. This checks that the
        // restored items keep their damage.
        damage(inventory, 0, 7);
        damage(inventory, 39, 9);
        String out = server.play("alice die", "alice inv");
        // Right after death the inventory is empty; the items come back only on respawn.
        assertTrue(out.endsWith("alice at 0.5 64.0 0.5:\n"));
        out = server.play("alice respawn", "alice inv");
        assertTrue(out.contains("[alice] [ABBACaving+] Items have been restored!"));
        // The restored pickaxe keeps its enchantments and damage 7.
        assertTrue(out.contains("slot 0: ItemStack{DIAMOND_PICKAXE x 1, {minecraft:unbreaking=3, minecraft:efficiency=3, "
                + "minecraft:silk_touch=1}, damage 7}\n  slot 1: ItemStack{DIAMOND_SWORD"));
        assertTrue(out.contains("helmet: ItemStack{IRON_HELMET x 1, {minecraft:unbreaking=3, minecraft:protection=3}, damage 9}"));
        assertTrue(out.contains("boots: ItemStack{IRON_BOOTS") && out.contains("off hand: ItemStack{SHIELD"));
        assertFalse(out.contains("slot 7"));
    }

    /**
     * Sets the damage of the item in a slot. The cast assumes that item's meta is Damageable,
     * which holds for the kit's tools and armor.
     */
    private static void damage(PlayerInventory inventory, int slot, int damage) {
        ItemStack item = inventory.getItem(slot);
        Damageable meta = (Damageable) item.getItemMeta();
        meta.setDamage(damage);
        item.setItemMeta(meta);
        inventory.setItem(slot, item);
    }

    @Test
    void unregisteringDuringTheEventGivesTheInventoryBackAndEmptiesTheChest() throws Exception {
        // bob has coal put away at the start and a gold ore in his chest before he leaves.
        server.play("bob give COAL 2", "alice /abba start cave", TestServer.COUNTDOWN, "bob break 11 60 10");
        String out = server.play("bob /abba unregister", "bob inv", "chest 6 64 5");
        assertTrue(out.contains("[bob] [ABBACaving+] Unregistered from Event!"));
        // bob gets his own coal back and his chest is emptied of the gold ore.
        assertTrue(out.endsWith("bob at 0.5 64.0 0.5:\n  slot 0: ItemStack{COAL x 2}\nchest 6 64 5:\n"));
    }

    @Test
    void quittingDuringTheEventGivesTheInventoryBackAndUnregisters() throws Exception {
        // Quitting during the event has the same effect as unregistering.
        server.play("bob give COAL 2", "alice /abba start cave", TestServer.COUNTDOWN, "bob break 11 60 10");
        String out = server.play("bob quit", "bob join", "bob inv", "chest 6 64 5");
        assertTrue(out.endsWith("bob at 0.5 64.0 0.5:\n  slot 0: ItemStack{COAL x 2}\nchest 6 64 5:\n"));
        // The saved data shows that bob is no longer registered.
        assertTrue(server.read("data.yml").contains("bob:\n    registered: false"));
    }

    @Test
    void finalGivesTheWinnerTheOtherChestsAndEachTheirExcludedItems() throws Exception {
        // alice's coal is put away at the start and should come back to her inventory at final.
        server.play("alice give COAL 3");
        String out = finish();
        assertTrue(out.contains("[alice] [ABBACaving+] You finished with: 5 points!"));
        // bob is told the count of finalized players (1 of 2) on this line.
        assertTrue(out.contains("[bob] [ABBACaving+] 1/2 players finalized"));
        assertTrue(out.contains("[bob] [ABBACaving+] alice with 5 points!\n[bob] [ABBACaving+] 2. bob: 3"));
        // The iron ore is excluded from winnings, so bob keeps it.
        assertTrue(out.contains("[bob] [ABBACaving+] You got to keep: \n[bob] [ABBACaving+] 1 Iron Ore"));
        assertTrue(out.endsWith("[alice] [ABBACaving+] You Won! You will find your winnings in your chest!\n"));
        // The winner's chest gains bob's gold ore next to her diamond ore. bob's chest keeps only
        // his iron ore. alice's coal is back in her inventory.
        assertEquals("chest 5 64 5:\n  slot 0: ItemStack{DIAMOND_ORE x 1}\n  slot 1: ItemStack{GOLD_ORE x 1}\n"
                + "chest 6 64 5:\n  slot 0: ItemStack{IRON_ORE x 1}\n"
                + "alice at 0.5 64.0 0.5:\n  slot 0: ItemStack{COAL x 3}\nbob at 0.5 64.0 0.5:\n",
                server.play("chest 5 64 5", "chest 6 64 5", "alice inv", "bob inv"));
        // Once both players finalize, the event is gone from the list and neither player is
        // registered any more.
        assertTrue(server.play("alice /abba list").endsWith("List of Events: \n"));
        assertTrue(server.play("alice /abba final").contains("You are not registered for an event!"));
    }

    @Test
    void finalWaitsForTheEndAndAChest() throws Exception {
        server.play("alice /abba start cave", TestServer.COUNTDOWN);
        // Final is refused while the event is still running.
        assertTrue(server.play("alice /abba final").contains("Event has not ended!"));
        // Without a registered chest, bob cannot finalize even after the end.
        String out = server.play("bob /abba chest unregister", "alice /abba end cave", "bob /abba final");
        assertTrue(out.endsWith("[bob] [ABBACaving+] You have to register your chest!\n"));
        // The output ends with the 1/2 count, so a second final by alice does not raise it to 2/2.
        assertTrue(server.play("alice /abba final", "alice /abba final").endsWith("[bob] [ABBACaving+] 1/2 players finalized\n"));
    }

    @Test
    void personalBestOnlyRises() throws Exception {
        // After cave, alice's best is 5 and bob's is 3.
        finish();
        server.play("alice /abba create den", "alice /abba register den", "block 7 64 5 CHEST");
        // The gold ore put in the chest before den starts still counts, so den ends with 3 points.
        server.chest(7, 64, 5).addItem(new ItemStack(Material.GOLD_ORE));
        assertTrue(server.play("alice /abba highscore").endsWith("[alice] [ABBACaving+] Personal Best: 5 points\n"));
        String out = server.play("alice /abba set den location", "alice /abba set den time 5", "alice look 7 64 5",
                "alice /abba chest register", "alice /abba start den", TestServer.COUNTDOWN, "alice /abba end den",
                "alice /abba final", "alice /abba highscore", "bob /abba highscore");
        assertTrue(out.contains("You finished with: 3 points!"));
        assertFalse(out.contains("New Personal Best"));
        // A lower score leaves alice's best at 5; bob's 3 from cave is unchanged.
        assertTrue(out.endsWith("[alice] [ABBACaving+] Personal Best: 5 points\n[bob] [ABBACaving+] Personal Best: 3 points\n"));
    }

    @Test
    void leaderboardKeepsTheTenHighestScoresHighestFirst() throws Exception {
        StringBuilder scores = new StringBuilder();
        // Scores come from 22 - 2i, so p1 to p10 hold 20, 18, … 2.
        for (int i = 1; i <= 10; i++) {
            scores.append("'").append(i).append("':\n  name: p").append(i).append("\n  score: ").append(22 - 2 * i).append("\n");
        }
        Files.writeString(server.file("highscores.yml"), scores);
        // alice's 5 ranks between p8's 6 and p9's 4, which pushes p10's 2 out. bob's 3 would be
        // eleventh, so he is not shown.
        finish();
        String out = server.play("alice /abba leaderboard");
        assertTrue(out.contains("1.  p1 - 20\n"));
        assertTrue(out.contains("8.  p8 - 6\n[alice] [ABBACaving+] 9.  alice - 5\n[alice] [ABBACaving+] 10. p9 - 4\n"));
        assertFalse(out.contains("bob"));
    }
}
