/*
 * Checks the commands that prepare an event: create, list, delete, register, set location and
 * time, teleport, chest, kick and start. It looks at both the chat replies and what reaches
 * data.yml. Each test begins on a new server, so players must join before they act. The tests that
 * need a full setup start from TestServer.CAVE.
 */
package standin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Creating, listing, joining and setting up events. */
class EventSetupTest extends PluginTest {
    @Test
    void createsPublicAndPrivateEvents() throws Exception {
        // Creating cave a second time is refused. Giving a password makes den private.
        String out = server.play("alice join", "alice /abba create cave", "alice /abba create den pw", "alice /abba create cave");
        assertTrue(out.contains("[alice] [ABBACaving+] Event Created: cave"));
        assertTrue(out.contains("[alice] [ABBACaving+] Private Event Created: den"));
        assertTrue(out.contains("Event has already been created!"));
        String data = server.read("data.yml");
        assertTrue(data.contains("owner: alice") && data.contains("pass: pw"));
    }

    @Test
    void listMarksPrivateEvents() throws Exception {
        String out = server.play("alice join", "alice /abba create cave", "alice /abba create den pw", "alice /abba list");
        // Events are listed in creation order, and private ones are marked.
        assertTrue(out.endsWith("List of Events: \n[alice] [ABBACaving+]  - cave\n[alice] [ABBACaving+]  - den <private>\n"));
    }

    @Test
    void deleteIsForTheOwnerOrOverrideAndNeverForARunningEvent() throws Exception {
        server.play(TestServer.CAVE);
        // carol joins as op, which lets her delete den although alice owns it. bob is refused. The
        // running cave cannot be deleted even by its owner.
        String out = server.play("carol join op", "alice /abba create den", "bob /abba delete den", "carol /abba delete den",
                "alice /abba start cave", "alice /abba delete cave", "alice /abba list");
        assertTrue(out.contains("[bob] [ABBACaving+] You are not the owner of this event!"));
        assertTrue(out.contains("[carol] [ABBACaving+] Event Deleted: den"));
        assertTrue(out.contains("You can't delete a running event!"));
        assertTrue(out.contains(" - cave") && !out.contains(" - den"));
    }

    @Test
    void privateEventsTakeTheirPasswordOnly() throws Exception {
        // Tries each case in turn: no password, a wrong one, the right one, the right one again,
        // then an event that does not exist.
        String out = server.play("alice join", "bob join", "alice /abba create den pw", "bob /abba register den",
                "bob /abba register den nope", "bob /abba register den pw", "bob /abba register den pw", "bob /abba register nowhere");
        assertTrue(out.contains("Private events require a password!"));
        assertTrue(out.contains("Incorrect Password!"));
        assertTrue(out.contains("[bob] [ABBACaving+] Registered for Event: den"));
        assertTrue(out.contains("You are already registered for event: den"));
        assertTrue(out.contains("Event doesn't exist!"));
        assertTrue(server.read("data.yml").contains("event: den"));
        // Event names are matched by case, so DEN does not find den.
        assertTrue(server.play("carol join", "carol /abba register DEN pw").contains("[carol] [ABBACaving+] Event doesn't exist!"));
    }

    @Test
    void locationIsWhereTheOwnerStands() throws Exception {
        // The stored location is the block's centre. For example, block 20 70 -3 gives x 20 + 0.5
        // and z -3 + 0.5, which is 20.5 70.0 -2.5.
        String out = server.play("alice join", "alice /abba create cave", "alice move 20 70 -3", "alice /abba set cave location");
        assertTrue(out.contains("cave location set to: 20.5 70.0 -2.5"));
        assertTrue(server.read("data.yml").contains("x: 20.5"));
    }

    @Test
    void timeTakesFiveToSixtyMinutesStoredAsSeconds() throws Exception {
        // 4 and 61 fall outside 5 to 60, "ten" is not a number, and 60 is accepted.
        String out = server.play("alice join", "alice /abba create cave", "alice /abba set cave time 4", "alice /abba set cave time 61",
                "alice /abba set cave time ten", "alice /abba set cave time 60");
        // Splitting with limit -1 keeps trailing empty parts, so the piece count minus one is the
        // exact number of refusals.
        assertEquals(2, out.split("Time has to be set between 5 and 60 minute\\(s\\)!", -1).length - 1);
        assertTrue(out.contains("ten is not a valid time!"));
        assertTrue(out.contains("Event cave time set to 60 minute(s)!"));
        // Minutes are stored as seconds: 60 × 60 = 3600, and 5 gives 300.
        assertTrue(server.read("data.yml").contains("time: 3600"));
        server.play("alice /abba set cave time 5");
        assertTrue(server.read("data.yml").contains("time: 300"));
    }

    @Test
    void teleportTakesARegisteredPlayerToTheEvent() throws Exception {
        server.play(TestServer.CAVE);
        // bob is moved away first so the check shows he lands on cave's location.
        String out = server.play("carol join", "carol /abba teleport", "bob move 9 9 9", "bob /abba teleport", "bob inv");
        assertTrue(out.contains("[carol] [ABBACaving+] You are not registered for an event!"));
        assertTrue(out.contains("You have been teleported to event: cave\nbob at 0.5 64.0 0.5:"));
    }

    @Test
    void chestIsTheChestLookedAt() throws Exception {
        // A chest needs an event registration first, and the looked-at block must be a chest. The
        // last try works because a chest was placed where alice is looking.
        String out = server.play("alice join", "alice /abba chest register", "alice /abba create cave", "alice /abba register cave",
                "alice look 1 64 1", "alice /abba chest register", "block 1 64 1 CHEST", "alice /abba chest register");
        assertTrue(out.contains("Register for an event to claim a chest!"));
        assertTrue(out.contains("Block is not a chest!"));
        assertTrue(out.endsWith("Chest registered!\n"));
        // The chest's coordinates are saved under the player's entry.
        assertTrue(server.read("data.yml").contains("chest:\n      x: 1"));
        // A second unregister finds no chest.
        out = server.play("alice /abba chest unregister", "alice /abba chest unregister");
        assertTrue(out.contains("Chest unregistered!\n") && out.endsWith("You don't have a registered chest!\n"));
    }

    @Test
    void ownerKicksAPlayer() throws Exception {
        server.play(TestServer.CAVE);
        // Only the owner can kick, and the owner cannot kick themselves. After the kick, bob is in
        // no event.
        String out = server.play("carol join", "carol /abba kick bob", "alice /abba kick alice", "alice /abba kick bob", "bob /abba points");
        assertTrue(out.contains("[carol] [ABBACaving+] You are not the owner of that event!"));
        assertTrue(out.contains("You cannot kick the owner of the event!"));
        assertTrue(out.contains("[bob] [ABBACaving+] You have been removed from the event."));
        assertTrue(out.contains("[alice] [ABBACaving+] Player successfully removed!"));
        assertTrue(out.endsWith("[bob] [ABBACaving+] You are not currently in an event!\n"));
    }

    @Test
    void startNeedsLocationTimeOwnerAndAFreshEvent() throws Exception {
        // Start checks the location first, then the time, then the owner. carol, as op, can start
        // cave for alice.
        String out = server.play("alice join", "bob join", "carol join op", "alice /abba create cave", "bob /abba register cave",
                "alice /abba start cave", "alice /abba set cave location", "alice /abba start cave", "alice /abba set cave time 5",
                "bob /abba start cave", "carol /abba start cave", "alice /abba start cave");
        assertTrue(out.contains("Location hasn't been set!"));
        assertTrue(out.contains("Time hasn't been set!"));
        assertTrue(out.contains("[bob] [ABBACaving+] You are not the owner of this event!"));
        assertTrue(out.contains("[bob] [ABBACaving+] cave has started!"));
        // Once cave is running, a second start is refused.
        assertTrue(out.endsWith("[alice] [ABBACaving+] Event already started!\n"));
        // An ended event cannot be started again.
        assertTrue(server.play("alice /abba end cave", "alice /abba start cave").endsWith("Event already ended!\n"));
    }
}
