/*
 * Runs a timed mining contest on a Bukkit server: players join named events, claim a chest, and
 * listed blocks they mine or drop go into that chest for points. One /abba handler dispatches
 * every subcommand, and four config-backed managers hold all state: events and players in data,
 * scoring lists in blockData, saved inventories in itemData, the top ten in scoreData. Starting an
 * event saves inventories, hands out a kit and runs a 30-second countdown, then a per-second
 * timer. After the end each player finalizes, and once all have, every chest's contents go to the
 * top scorer and inventories return.
 */
package me.cytavel.ABBACaving;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.cytavel.ABBACaving.Files.BlockListManager;
import me.cytavel.ABBACaving.Files.DataManager;
import me.cytavel.ABBACaving.Files.HighscoreManager;
import me.cytavel.ABBACaving.Files.ItemManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin registers itself as its own listener in onEnable, so the event handlers below share
 * the same config managers and timer map as the command code.
 */
public class Main extends JavaPlugin implements Listener{

    //Config Files
    public DataManager data;
    /**
     * Holds the "blocks" and "bonus" lists of scoring material names, the "exclude" list of
     * materials players keep afterwards, and "points.<MATERIAL>" values; it is read but never
     * written here.
     */
    public BlockListManager blockData;
    /**
     * Stores serialized inventories under "<player>.<state>", where state is "alive" (before the
     * event), "dead" (at death) or "stash" (items kept after the event).
     */
    public ItemManager itemData;
    /**
     * Holds the all-time top ten as keys "1" to "10", each with a name and a score, kept sorted
     * highest first by sortHighScores.
     */
    public HighscoreManager scoreData;
    /**
     * Maps an event name to the Bukkit scheduler id of its repeating task; the countdown's id is
     * replaced by the main timer's id, and stopTimer cancels whichever is stored. It starts empty
     * on every enable.
     */
    Map<String, Integer> timerthread = new HashMap<>();

    /**
     * The managers must be built first because every later step, including deleteStartedEvents,
     * reads their configs.
     */
    public void onEnable() {
        data = new DataManager(this);
        blockData = new BlockListManager(this);
        itemData = new ItemManager(this);
        scoreData = new HighscoreManager(this);

        //Tab
        this.getCommand("abba").setTabCompleter(new TabHelper());

        //Listeners
        Bukkit.getPluginManager().registerEvents(this, this);

        //Utilities
        deleteStartedEvents();
    }
    /**
     * Writes all four configs to disk; most methods already save after each change, so this is a
     * final flush.
     */
    public void onDisable() {
        data.saveConfig();
        blockData.saveConfig();
        itemData.saveConfig();
        scoreData.saveConfig();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Every branch below casts the sender to Player and sends it messages, so console use is
        // refused up front.
        if(sender instanceof ConsoleCommandSender) {
            sender.sendMessage(ChatColor.RED + "Console can't to use this command.");
            return true;
        }

        Player player = (Player) sender;

        // Any unknown subcommand, or a branch that matches no inner case (an unknown "set"
        // variable, a "chest" argument other than register/unregister, "help" with three or more
        // arguments), falls through to the help hint at the end.
        if (label.equalsIgnoreCase("abba") && args.length > 0) {
            //Create
            if (args[0].equalsIgnoreCase("create")) {
                //Check permission to create events
                if (player.hasPermission("abba.create")) {
                    if (args.length < 2) {
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Usage: /abba create [event] <password>");
                        return true;
                    }
                    // "players" and "events" are refused because they are top-level keys of the
                    // data config; an event with either name would overwrite the player records or
                    // the event list.
                    if (eventExists(args[1]) || args[1].equals("players") || args[1].equals("events")) {
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Event has already been created!");
                        return true;
                    }
                    //Check for private event
                    String e = args[1];
                    // A third argument makes the event private: the password is stored under
                    // "<event>.pass", which hasPassword then detects.
                    if (args.length > 2) {
                        String password = args[2];
                        setupEvent(e, password, player);
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "Private Event Created: " + ChatColor.AQUA + e);
                        return true;
                    }
                    setupEvent(e, player);
                    player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "Event Created: " + ChatColor.AQUA + e);
                    return true;
                } else {
                    player.sendMessage(ChatColor.RED + "You do not have permission for this command.");
                    return true;
                }

                //Delete
            } else if (args[0].equalsIgnoreCase("delete")) {
                //Check permission to delete events
                if (player.hasPermission("abba.delete")) {
                    if (args.length < 2) {
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Usage: /abba delete [event]");
                        return true;
                    }
                    if (!eventExists(args[1])) {
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Event doesn't exist!");
                        return true;
                    }
                    if (eventStarted(args[1])) {
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "You can't delete a running event!");
                        return true;
                    }
                    // Deleting needs the caller to be the stored owner (compared ignoring case) or
                    // to hold abba.override.
                    if (!player.getName().equalsIgnoreCase(data.getConfig().getString(args[1] + ".owner")) && !player.hasPermission("abba.override")) {
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "You are not the owner of this event!");
                        return true;
                    }
                    deleteEvent(args[1]);
                    player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Event Deleted: " + ChatColor.AQUA + args[1]);
                    return true;
                } else {
                    player.sendMessage(ChatColor.RED + "You do not have permission for this command.");
                    return true;
                }

                //List
            } else if (args[0].equalsIgnoreCase("list")) {
                displayEvents(player);
                return true;

                //Register for event
            } else if (args[0].equalsIgnoreCase("register")) {
                // The started check comes before the existence check; an unknown name still
                // reaches the existence check because eventStarted reads a missing flag as false.
                if (args.length < 2){
                    player.sendMessage(ChatColor.RED + "Usage: /abba register [event] <password>");
                    return true;
                }
                //Check if that event has started
                if (eventStarted(args[1])) {
                    player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Event has already started!");
                    return true;
                }
                //Check if event exists
                if (!eventExists(args[1])) {
                    player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Event doesn't exist!");
                    return true;
                }
                //Check if player is already registered
                if (playerIsRegistered(player)) {
                    player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "You are already registered for event: "
                            + ChatColor.AQUA + data.getConfig().get("players." + player.getName() + ".event"));
                    return true;
                }
                //Check for passwords
                if (hasPassword(args[1])) {
                    if (args.length < 3) {
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Private events require a password!");
                        return true;
                    }
                    // The password match ignores case, so "Secret" and "secret" both register.
                    if (args[2].equalsIgnoreCase(data.getConfig().getString(args[1] + ".pass"))) {
                        registerPlayer(args[1], player);
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "Registered for Event: " + ChatColor.AQUA + args[1]);
                        return true;
                    } else {
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Incorrect Password!");
                        return true;
                    }
                }
                //Register
                registerPlayer(args[1], player);
                player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "Registered for Event: " + ChatColor.AQUA + args[1]);
                return true;

                //Unregister
            } else if (args[0].equalsIgnoreCase("unregister")) {

                //Check if player is registered
                if (!playerIsRegistered(player)) {
                    player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "You are not registered for an event!");
                    return true;
                }

                //If an event is running, teleport and retrieve inventory
                if (eventStarted(data.getConfig().getString("players." + player.getName() + ".event"))) {
                    //If player has a chest, clear it
                    if (playerHasChest(player)) {
                        deleteChestItems(player);
                    }

                    teleportPlayer(player);
                    // Clearing first keeps the event kit from mixing with the restored items.
                    player.getInventory().clear();
                    retrievePlayerInventory(player, "alive");
                }
                unregisterPlayer(player);
                player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Unregistered from Event!");
                return true;

                //Set Location/Time
            } else if (args[0].equalsIgnoreCase("set")) {
                //Check if player has permission to do this
                if (!player.hasPermission("abba.set")) {
                    player.sendMessage(ChatColor.RED + "You do not have permission for this command.");
                    return true;
                }
                if (args.length < 3) {
                    player.sendMessage(ChatColor.RED + "Usage: /abba set [event] [variable] <amount>");
                    return true;
                }
                // Ownership is part of this condition, so a non-owner asking for "location" skips
                // to the "time" test, fails it, and ends at the help hint rather than a permission
                // message.
                if (args[2].equalsIgnoreCase("location")
                        && (playerIsOwner(args[1], player) || player.hasPermission("abba.override"))) {
                    if (eventExists(args[1])) {
                        setLocation(args[1], player);
                        return true;
                    }
                    player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Event doesn't exist!");
                    return true;

                } else if (args[2].equalsIgnoreCase("time")) {
                    if (playerIsOwner(args[1], player) || player.hasPermission("abba.override")) {
                        if (eventExists(args[1])) {
                            // Exactly four arguments are needed: "set", the event, "time" and the
                            // minutes.
                            if(args.length ==  4){
                                setTime(player, args[1], args[3]);
                                return true;
                            }
                            player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Please specify a time!");
                            return true;
                        }
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Event doesn't exist!");
                        return true;
                    }
                }

                //Teleport
            } else if (args[0].equalsIgnoreCase("teleport")) {
                //Check permission
                if (player.hasPermission("abba.teleport")) {
                    // The event name is read before the registration check but only used after it,
                    // by locationSet.
                    String e = data.getConfig().getString("players." + player.getName() + ".event");
                    if (!playerIsRegistered(player)) {
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "You are not registered for an event!");
                        return true;
                    }
                    if (!locationSet(e)) {
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Location has not been set!");
                        return true;
                    }
                    teleportPlayer(player);
                    return true;
                } else {
                    player.sendMessage(ChatColor.RED + "You do not have permission for this command.");
                    return true;
                }

                //Register Chest
            } else if (args[0].equalsIgnoreCase("chest")) {
                // A bare "/abba chest" has no second argument, so the usage line is shown before
                // args[1] is read.
                if(args.length <= 1){
                    player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Usage: /abba chest [register/unregister]");
                    return true;
                }
                if (args[1].equalsIgnoreCase("register")) {
                    if (!playerIsRegistered(player)) {
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Register for an event to claim a chest!");
                        return true;
                    }
                    // setPlayerChest itself checks that the targeted block is a chest and reports
                    // either outcome.
                    setPlayerChest(player);
                    return true;
                } else if(args[1].equalsIgnoreCase("unregister")){
                    if(!playerHasChest(player)){
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "You don't have a registered chest!");
                        return true;
                    }
                    deletePlayerChest(player);
                    player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Chest unregistered!");
                    return true;
                }

                //Check Points
            } else if (args[0].equalsIgnoreCase("points")) {
                if (!playerIsRegistered(player)) {
                    player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "You are not currently in an event!");
                    return true;
                }
                // Points are only reported while the event runs, and the chest must be registered
                // because the total is read from its contents.
                if (!eventStarted(data.getConfig().getString("players." + player.getName() + ".event"))) {
                    player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Event hasn't started yet!");
                    return true;
                }
                if (!playerHasChest(player)) {
                    player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "You haven't registered your chest!");
                    return true;
                }

                //Check Points
                getPlayerPoints(player);
                return true;

                //Start
            } else if (args[0].equalsIgnoreCase("start")) {
                //Check permission
                if (player.hasPermission("abba.start")) {
                    // Checks run in this order: event exists, caller owns it or has override, not
                    // already ended, not already started, location set, time set; each failure
                    // stops with its own message.
                    if (args.length > 1) {
                        String e = args[1];
                        if (!eventExists(args[1])) {
                            player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Event does not exist!");
                            return true;
                        }
                        if (!playerIsOwner(args[1], player) && !player.hasPermission("abba.override")) {
                            player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "You are not the owner of this event!");
                            return true;
                        }
                        if (eventEnded(e)) {
                            player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Event already ended!");
                            return true;
                        }
                        if (eventStarted(e)) {
                            player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Event already started!");
                            return true;
                        }
                        if (!locationSet(e)) {
                            player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Location hasn't been set!");
                            return true;
                        }
                        if (!timeSet(e)) {
                            player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Time hasn't been set!");
                            return true;
                        }
                        // The soft start runs the 30-second countdown first; the main timer starts
                        // only when the countdown reaches zero.
                        softStartEvent(e);
                        return true;
                    } else {
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Usage: /abba start [event]");
                        return true;
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You do not have permission for this command.");
                    return true;
                }

                //End
            } else if (args[0].equalsIgnoreCase("end")) {
                //Check permission
                if (player.hasPermission("abba.end")) {
                    if (args.length > 1) {
                        String e = args[1];
                        if (!eventExists(e)) {
                            player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Event does not exist!");
                            return true;
                        }
                        if (!playerIsOwner(e, player) && !player.hasPermission("abba.override")) {
                            player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "You are not the owner of this event!");
                            return true;
                        }
                        // An event that was never started has no scheduler id in timerthread, so
                        // it is turned away here before stopTimer would look one up.
                        if (!eventStarted(e)) {
                            player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Event hasn't started!");
                            return true;
                        }
                        // Cancels whichever task is stored for the event and then soft-ends it,
                        // the same path the timer takes when time runs out.
                        stopTimer(e, true); //true makes stopTimer end the event
                        return true;
                    } else {
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Usage: /abba end [event]");
                        return true;
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You do not have permission for this command.");
                    return true;
                }

                //Final
            } else if (args[0].equalsIgnoreCase("final")) {
                //Check permission
                if (player.hasPermission("abba.final")) {
                    //Check if player is registered
                    if (!playerIsRegistered(player)) {
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "You are not registered for an event!");
                        return true;
                    }
                    //Check if the event ended
                    if (!eventEnded(data.getConfig().getString("players." + player.getName() + ".event"))) {
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Event has not ended!");
                        return true;
                    }
                    //If player has a chest then run
                    if (playerHasChest(player)) {
                        pointsFinal(player);
                        return true;
                    }
                    player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "You have to register your chest!");
                    return true;
                } else {
                    player.sendMessage(ChatColor.RED + "You do not have permission for this command.");
                    return true;
                }

                //Kick
            } else if (args[0].equalsIgnoreCase("kick")) {
                if (args.length > 1) {
                    // Typing your own name is refused; the name compare ignores case.
                    if (player.getName().equalsIgnoreCase(args[1])) {
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "You cannot kick the owner of the event!");
                        return true;
                    }
                    // getPlayer looks up online players only, so an offline name reports that the
                    // player doesn't exist.
                    Player target = getServer().getPlayer(args[1]);
                    if (target == null) {
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Player doesn't exist!");
                        return true;
                    }
                    if (!playerIsRegistered(target)) {
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Player is not registered for an event!");
                        return true;
                    }
                    // Ownership is checked against the target's event, not against an event named
                    // in the command.
                    String e = data.getConfig().getString("players." + target.getName() + ".event");
                    if (!playerIsOwner(e, player) && !player.hasPermission("abba.override")) {
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "You are not the owner of that event!");
                        return true;
                    }
                    kickPlayer(args[1]);
                    player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "Player successfully removed!");
                    return true;
                } else {
                    player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Usage: /abba kick [player]");
                    return true;
                }

                //Highscore
            } else if (args[0].equalsIgnoreCase("highscore")) {
                getPersonalBest(player);
                return true;

                //Leaderboard
            } else if (args[0].equalsIgnoreCase("leaderboard")) {
                getLeaderboard(player);
                return true;

                //Info
            } else if (args[0].equalsIgnoreCase("info")) {
                getInfo(player);
                return true;

                //Tips
            } else if (args[0].equalsIgnoreCase("tips")) {
                getTips(player);
                return true;

                //Bug Report
            } else if (args[0].equalsIgnoreCase("bug")) {
                player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "If you'd like to report a bug, join the");
                player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "Official ABBA Caving Plus Discord!");
                player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.AQUA + "https://invite.example/abbacaving");
                return true;

                //Help Menu
            } else if (args[0].equalsIgnoreCase("help")) {
                //If there isn't a specific page requested
                if (args.length == 1) {
                    sendHelp(player);
                    return true;
                    //If there is a page requested
                } else if (args.length == 2) {
                    // Only pages 1, 2 and 3 print anything; another number such as 7 prints
                    // nothing, and a non-number gets the error line.
                    int temp = 0;
                    try {
                        temp = Integer.parseInt(args[1]);
                        if (temp == 1) {
                            sendHelp(player);
                        }
                        if (temp == 2) {
                            sendHelp2(player);
                        }
                        if (temp == 3) {
                            sendHelp3(player);
                        }
                    }catch (NumberFormatException e) {
                        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.AQUA + args[1] + ChatColor.RED + " is not a valid number!");
                    }
                    return true;
                }
                //Display Item Values
            } else if (args[0].equalsIgnoreCase("values")) {
                displayValues(player);
                return true;

                //Restore Inventory
            } else if (args[0].equalsIgnoreCase("restore")) {
                //Check if anything is stored
                String stored = itemData.getConfig().getString(player.getName() + ".alive");
                if (stored == null || stored.isEmpty()) {
                    player.sendMessage(ChatColor.RED + "There is nothing to restore!");
                    return true;
                }
                //Check if event is running
                if (eventStarted(data.getConfig().getString("players." + player.getName() + ".event"))) {
                    player.sendMessage(ChatColor.RED + "You cannot restore your inventory during an event!");
                    return true;
                }
                //If all checks are passed, restore inventory
                player.getInventory().clear();
                retrievePlayerInventory(player, "alive");
                player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "Your inventory has been restored!");
                return true;
            }
        }
        player.sendMessage(ChatColor.RED + "Try: /abba help");
        return true;
    }


    //Check if broken block is on items/number list
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event){
        Block block = event.getBlock();
        Player player = event.getPlayer();
        // Only a listed block counts, and only when the breaker's event has started and a chest is
        // registered. The started flag stays true after the soft end, so this still applies until
        // the event is deleted.
        if (itemOnList(block.getType().toString()) && eventStarted(data.getConfig()
                .getString("players." + player.getName() + ".event")) && playerHasChest(player)) {
            // One item of the block's own material is made, whatever tool was used, and sent to
            // the chest; the block is then set to air here.
            ItemStack item = new ItemStack(block.getType());
            addItemToChest(event.getPlayer(), item);
            block.getWorld().getBlockAt(block.getLocation()).setType(Material.AIR);
        }
    }
    //Check if item dropped is on items/number list
    @EventHandler
    public void onItemDrop(PlayerDropItemEvent event){
        ItemStack item = event.getItemDrop().getItemStack();
        Player player = event.getPlayer();
        // The registration check comes first; for an unregistered player the event lookup returns
        // no name and eventStarted reads the missing flag as false.
        if(itemOnList(item.getType().toString()) && playerIsRegistered(player) && playerHasChest(player)
                && eventStarted(data.getConfig().getString("players." + player.getName() + ".event"))){
            addItemToChest(player, item);
            player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] "  + ChatColor.AQUA + itemName(item.getType().toString())
                    + ChatColor.GREEN + " sent to chest!");
            // The stack is emptied only after it has been added to the chest, so the chest
            // receives the full amount and nothing is left lying on the ground.
            item.setAmount(0);
        }
    }
    //Store items if player dies
    @EventHandler
    public void onDeath(PlayerDeathEvent event){
        Player player = event.getEntity();
        String pName = player.getName();
        String name = data.getConfig().getString("players." + pName + ".event");
        int count = 0;
        // Drops are saved only between start and end; after the soft end, deaths drop items
        // normally.
        if(playerIsRegistered(player) && eventStarted(name) && !eventEnded(name)){
            List<ItemStack> deathItems = event.getDrops();
            ItemStack[] items = new ItemStack[deathItems.size()];
            // The drop list is copied into an array because storePlayerInventory takes an array.
            for(ItemStack i:deathItems){
                items[count] = i;
                count++;
            }
            // Saving under "dead" also clears the player's inventory, and clearing the drop list
            // keeps the items from falling where the player died.
            storePlayerInventory(player, "dead", items);
            deathItems.clear();
        }
    }
    //Inventory respawn code
    @EventHandler
    public void onRespawn(PlayerRespawnEvent event){
        Player player = event.getPlayer();
        String pName = player.getName();
        String name = data.getConfig().getString("players." + pName + ".event");
        if(playerIsRegistered(player) && eventStarted(name)) {
            // The "dead" entries saved in onDeath are put back into the respawned inventory. If
            // nothing was saved the stored count reads as 0 and nothing is added.
            retrievePlayerInventory(player, "dead");
            player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "Items have been restored!");
            player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "Use: " + ChatColor.AQUA + "\"/abba teleport\" " + ChatColor.GREEN + "to return to start!");
        }
    }
    //Full remove event quit code
    @EventHandler
    public void onQuit(PlayerQuitEvent event){
        Player player = event.getPlayer();
        String e = data.getConfig().getString("players." + player.getName() + ".event");
        //If player has a chest and event has started, run this
        if(playerIsRegistered(player) && playerHasChest(player) && eventStarted(e)){
            // The kit is cleared before the saved "alive" inventory is restored, and unregistering
            // comes last because the earlier steps look up the player's event and chest.
            player.getInventory().clear();
            retrievePlayerInventory(player, "alive");
            deleteChestItems(player);
            unregisterPlayer(player);
            //If player doesn't have a chest but event started, run this
        }else if(playerIsRegistered(player) && eventStarted(e)){
            player.getInventory().clear();
            retrievePlayerInventory(player, "alive");
            unregisterPlayer(player);
            //If event hasn't started, run this
        }else if(playerIsRegistered(player)){
            unregisterPlayer(player);
        }
    }


    //Check if an item has extra enchantments
    public boolean hasEnchantment(String pName, String state, int count, int eCount){
        // Tests whether enchantment number eCount was saved for item number count;
        // retrievePlayerInventory passes 1 to ask whether the item had any enchantments at all.
        if(itemData.getConfig().getString(pName + "." + state + "." + count + ".enchant." + eCount + ".name") == null){
            return false;
        }
        return true;
    }
    //Get enchantment of item at level
    public Enchantment getEnchantment(String pName, String state, int count, int eCount){
        // The stored name is the enchantment's namespaced key as written by storePlayerInventory,
        // so parsing it back gives the key Bukkit looks the enchantment up by.
        NamespacedKey key = NamespacedKey.fromString(itemData.getConfig().getString(pName + "." + state + "." + count + ".enchant." + eCount + ".name"));
        return Enchantment.getByKey(key);
    }
    //Check if an item is damaged
    public boolean isDamaged(String pName, String state, int count){
        // A ".dura" entry is written only for items that had damage, so its absence means an
        // undamaged item.
        if(itemData.getConfig().getString(pName + "." + state + "." + count + ".dura") == null){
            return false;
        }
        return true;
    }
    //Check if item is armor
    public boolean isArmor(String itemName){
        // A substring test on the material name, so IRON_HELMET or DIAMOND_BOOTS match; callers
        // pass ItemStack.toString(), which contains the material name.
        if(itemName.contains("HELMET") || itemName.contains("CHESTPLATE") || itemName.contains("LEGGINGS")
                || itemName.contains("BOOTS") || itemName.contains("SHIELD")){
            return true;
        }
        return false;
    }
    //Equip armor
    public void applyArmor(Player p, ItemStack item){
        // The first matching word picks the slot, and a shield goes to the off hand rather than an
        // armour slot.
        String itemName = item.toString();
        if(itemName.contains("HELMET")) {
            p.getInventory().setHelmet(item);
        } else if(itemName.contains("CHESTPLATE")){
            p.getInventory().setChestplate(item);
        } else if(itemName.contains("LEGGINGS")){
            p.getInventory().setLeggings(item);
        } else if(itemName.contains("BOOTS")){
            p.getInventory().setBoots(item);
        } else if(itemName.contains("SHIELD")){
            p.getInventory().setItemInOffHand(item);
        }
    }
    //Check if event is started
    public boolean eventStarted(String name){
        // A missing key reads as false, so unknown or deleted events count as not started.
        return data.getConfig().getBoolean(name + ".started");
    }
    //Check if event has ended
    public boolean eventEnded(String name){return data.getConfig().getBoolean(name + ".ended");}
    //Give starting items
    public void getStartingItems(Player p){
        // Twelve items are built: indices 0 to 6 go into the inventory and 7 to 11 are worn
        // directly.
        ItemStack[] items = new ItemStack[12];
        //Items
        //Pick
        items[0] = new ItemStack(Material.DIAMOND_PICKAXE);
        items[0].addEnchantment(Enchantment.DURABILITY, 3);
        items[0].addEnchantment(Enchantment.DIG_SPEED, 3);
        items[0].addEnchantment(Enchantment.SILK_TOUCH, 1);
        //Sword
        items[1] = new ItemStack(Material.DIAMOND_SWORD);
        items[1].addEnchantment(Enchantment.DURABILITY, 3);
        items[1].addEnchantment(Enchantment.DAMAGE_ALL, 3);
        //Torches
        items[2] = new ItemStack(Material.TORCH, 64);
        items[3] = new ItemStack(Material.TORCH, 64);
        //Food
        items[4] = new ItemStack(Material.COOKED_BEEF, 64);
        //Chest
        items[5] = new ItemStack(Material.CHEST);
        //Sign
        items[6] = new ItemStack(Material.OAK_SIGN);
        //Armor
        //Helm
        items[7] = new ItemStack(Material.IRON_HELMET);
        items[7].addEnchantment(Enchantment.DURABILITY, 3);
        items[7].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
        // Armour pieces are put straight into their slots as they are made; the shield goes to the
        // off hand.
        p.getInventory().setHelmet(items[7]);
        //Chest
        items[8] = new ItemStack(Material.IRON_CHESTPLATE);
        items[8].addEnchantment(Enchantment.DURABILITY, 3);
        items[8].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
        p.getInventory().setChestplate(items[8]);
        //Legs
        items[9] = new ItemStack(Material.IRON_LEGGINGS);
        items[9].addEnchantment(Enchantment.DURABILITY, 3);
        items[9].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
        p.getInventory().setLeggings(items[9]);
        //Boots
        items[10] = new ItemStack(Material.IRON_BOOTS);
        items[10].addEnchantment(Enchantment.DURABILITY, 3);
        items[10].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
        p.getInventory().setBoots(items[10]);
        //shield
        items[11] = new ItemStack(Material.SHIELD);
        p.getInventory().setItemInOffHand(items[11]);

        //Add items to inventory
        for(int i=0; i<7; i++){
            p.getInventory().addItem(items[i]);
        }
    }
    //Save player inventory
    public void storePlayerInventory(Player p, String state,  ItemStack[] items){
        // Layout written under "<player>.<state>": one numbered entry per non-empty stack with
        // item, amount, optional dura, enchant.<k>.name and level, and enchant.eCount, plus a
        // total in ".count". Example: [enchanted pickaxe, empty slot, 64 torches] gives 1 =
        // pickaxe with its enchantments, 2 = TORCH amount 64, and count 2.
        String pName = p.getName();
        Map<Enchantment, Integer> enchant = new HashMap<>();
        int count = 0;
        int eCount = 0;

        for(ItemStack stack: items){
            //If item exists, run this
            if(stack != null){
                // The counter is raised before use, so numbering starts at 1 and empty slots leave
                // no gaps; retrievePlayerInventory reads entries 1 to count.
                count++;
                enchant = stack.getEnchantments();
                Damageable d = (Damageable) stack.getItemMeta();
                //If item has an extra enchantment, run this
                if(enchant.size() > 0){
                    for(Map.Entry<Enchantment, Integer> e:enchant.entrySet()){
                        // Enchantments are numbered from 1 per item; eCount is reset after each
                        // item so the next one starts again at 1.
                        eCount++;
                        // Only enchantments on the stack itself are read here; enchantments stored
                        // inside a book's meta are not part of this map.
                        itemData.getConfig().set(pName + "." + state + "." + count + ".enchant." + eCount + ".name", e.getKey().getKey().toString());
                        itemData.getConfig().set(pName + "." + state + "." + count + ".enchant." + eCount + ".level", e.getValue());
                    }
                }
                //If item is damaged, run this
                if(d.hasDamage()){
                    int dura = d.getDamage();
                    itemData.getConfig().set(pName + "." + state + "." + count + ".dura", dura);
                }
                //Store basic item info
                itemData.getConfig().set(pName + "." + state + "." + count + ".item", stack.getType().toString());
                itemData.getConfig().set(pName + "." + state + "." + count + ".amount", stack.getAmount());
                // The enchantment total is saved for every item, 0 when it has none, so retrieve
                // knows how many entries to read.
                itemData.getConfig().set(pName + "." + state + "." + count + ".enchant.eCount", eCount);
                eCount = 0;
            }
        }
        // The count is written after the loop, so it equals the number of non-empty stacks saved.
        itemData.getConfig().set(pName + "." + state + ".count", count);
        itemData.saveConfig();
        // Every caller relies on this clear: the inventory is emptied as soon as its contents are
        // saved.
        p.getInventory().clear();
    }
    //Retrieve player inventory
    public void retrievePlayerInventory(Player p, String state){
        String pName = p.getName();
        Material mat;
        ItemStack item;
        //Retrieve number of items
        int count = itemData.getConfig().getInt(pName + "." + state + ".count");
        //for each item, run this
        for (int i=1; i<=count; i++){
            //Return basic item
            mat = Material.getMaterial(itemData.getConfig().getString(pName + "." + state + "." + i + ".item"));
            int amount = itemData.getConfig().getInt(pName + "." + state + "." + i + ".amount");
            item = new ItemStack(mat, amount);
            //If item has extra enchantments, run this
            if(hasEnchantment(pName, state, i, 1)) {
                int eCount = itemData.getConfig().getInt(pName + "." + state + "." + i + ".enchant.eCount");
                for(int j=1; j<=eCount; j++){
                    Enchantment e = getEnchantment(pName, state, i, j);
                    int level = itemData.getConfig().getInt(pName + "." + state + "." + i + ".enchant." + j + ".level");
                    item.addEnchantment(e, level);
                }
            }
            //If item is damaged, run this
            if(isDamaged(pName, state, i)){
                int dura = itemData.getConfig().getInt(pName + "." + state + "." + i + ".dura");
                p.getInventory().addItem(item);
                changeDamage(p, dura, i);
                //If item is armor, run this
            } else if(isArmor(item.toString())){
                applyArmor(p, item);
            } else {
                p.getInventory().addItem(item);
            }
        }
        // The state is overwritten with an empty string after restoring, so the same items can't
        // be restored twice and the restore command sees nothing left.
        itemData.getConfig().set(pName + "." + state, "");
        itemData.saveConfig();
    }
    //Get the contents of the players inventory, and remove non-event related ones
    public ItemStack[] defineStash(Player p){
        // getContents includes armour and off-hand slots as well as the main inventory, with null
        // for empty slots.
        ItemStack[] items = p.getInventory().getContents();
        List<ItemStack> temp = new ArrayList<>();
        for(ItemStack stack: items){
            if(stack != null ){
                // Keeps only stacks whose material IS on the "exclude" list; those are the items a
                // player takes home after the event.
                if(excludeItem(stack.getType().toString())){
                    temp.add(stack);
                }
            }
        }
        // The list is copied into an array because storePlayerInventory takes an array.
        ItemStack[] stash = new ItemStack[temp.size()];
        for(int i=0; i<temp.size(); i++){
            stash[i] = temp.get(i);
        }
        return stash;
    }
    //If there are saved items, restore them
    public void restoreStash(Player p){
        // A missing or emptied stash reads as 0, so nothing is announced for players with nothing
        // to keep.
        int count = itemData.getConfig().getInt(p.getName() + ".stash.count");
        if(count > 0) {
            String pName = p.getName();
            Material mat;
            ItemStack item;
            p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "You got to keep: ");
            for (int i = 1; i <= count; i++) {
                // Only material and amount are read back, so kept items come back as plain stacks.
                mat = Material.getMaterial(itemData.getConfig().getString(pName + ".stash." + i + ".item"));
                int amount = itemData.getConfig().getInt(pName + ".stash." + i + ".amount");
                item = new ItemStack(mat, amount);
                // Kept items go into the player's registered chest, not their inventory, and the
                // player is told each amount and name.
                addItemToChest(p, item);
                p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.AQUA + amount + " " + itemName(item.getType().toString()));
            }
            // Clearing the stash afterwards stops it being handed out again.
            itemData.getConfig().set(pName + ".stash", "");
            itemData.saveConfig();
            }
    }
    //Change the damage on the last item in the inventory
    public void changeDamage(Player p, int damage, int count){
        //Get correct item
        int slot = p.getInventory().firstEmpty() - 1;
        if(slot < 0){
            slot = 0;
        }
        ItemStack item = p.getInventory().getItem(slot);
        ItemStack air = new ItemStack(Material.AIR);

        //Change damage on that item
        Damageable d = (Damageable) item.getItemMeta();
        // Damage lives in the item meta, so the meta is changed and written back to the stack.
        d.setDamage(damage);
        item.setItemMeta(d);

        //Add that item to inventory
        ItemStack newItem = new ItemStack(item);
        // The inventory hasn't changed since slot was computed, so firstEmpty minus one is the
        // same slot again; the edited copy replaces the stack there.
        p.getInventory().setItem((p.getInventory().firstEmpty() - 1), newItem);

        // Damaged armour is equipped, and its inventory copy is replaced by air so it isn't held
        // twice.
        if(isArmor(newItem.toString())){
            applyArmor(p, newItem);
            p.getInventory().setItem(slot, air);
        }
    }
    //Soft starts the event, then does a full start after 30 seconds
    public void softStartEvent(String event){
        // Every listed player has their inventory saved as "alive", gets the kit and is
        // teleported, in that order, because saving clears the inventory and the kit must go into
        // an empty one.
        List<String> players = data.getConfig().getStringList(event + ".players");
        for(String str:players){
            Player player = getServer().getPlayer(str);
            player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.AQUA + event + ChatColor.GREEN + " has started!");
            storePlayerInventory(player, "alive", player.getInventory().getContents());
            getStartingItems(player);
            teleportPlayer(player);
        }
        // The started flag is set after the players are prepared; from then on block breaks, drops
        // and deaths are tracked.
        data.getConfig().set(event + ".started", true);
        data.saveConfig();

        //Start 30 second timer
        timerthread.put(event, getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            // Starts at 31 and is lowered before use, so the first run, with no delay, sees 30;
            // runs then repeat every 20 ticks, one second apart at the normal tick rate, down to
            // 0.
            int timer = 31;
            @Override
            public void run() {
                timer--;
                // Messages are sent only at 30 and 5 to 0; the other seconds pass silently.
                switch (timer) {
                    case 30:
                    case 5:
                    case 4:
                    case 3:
                    case 2:
                    case 1:
                    case 0:
                        broadcastCountdown(event, timer);
                        break;
                }
                //If the event has ended before timer is done
                if(data.getConfig().getBoolean(event + ".ended")){
                    timer = 0;
                    stopTimer(event, true); //true makes stopTimer end the event
                }else if(timer == 0 && !data.getConfig().getBoolean(event + ".ended")){
                    // At zero the countdown's task is cancelled and startTimer stores the main
                    // timer's id under the same event name.
                    stopTimer(event, false); //false only cancels the countdown, the event timer starts next
                    startTimer(event);
                }
            }
        }, 0L, 20L));
    }
    //Regular start
    public void startTimer(String event){
        timerthread.put(event, getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            // The duration in seconds from setTime. It is lowered before the first check, so a
            // 10-minute event (600) first sees 599 and its first notice is at 300, five minutes
            // later.
            int timer = data.getConfig().getInt(event + ".time");
            @Override
            public void run() {
                timer--;
                switch(timer) {
                    // Notice points: 10 and 5 minutes, 1 minute, 30 seconds, and each of the last
                    // five seconds plus zero.
                    case 600:
                    case 300:
                    case 60:
                    case 30:
                    case 5:
                    case 4:
                    case 3:
                    case 2:
                    case 1:
                    case 0:
                        broadcastTimeLeft(event, timer);
                        break;
                }
                //If event has ended early, stop the timer
                if (data.getConfig().getBoolean(event + ".ended")){
                    timer = 0;
                }
                if(timer == 0){
                    stopTimer(event, true); //true makes stopTimer end the event
                }
            }
        }, 0L, 20L));
    }
    //Cancel the running timer, and end the event if requested
    public void stopTimer(String event, boolean end){
        // The id was stored in timerthread when the task was scheduled; cancelling stops the
        // current countdown or timer.
        getServer().getScheduler().cancelTask(timerthread.get(event));
        // The countdown passes false when handing over to the main timer; every other caller
        // passes true to end the event.
        if(end){
            softEventEnd(event);
        }
    }
    //Soft ends the event, so all players can get their chest and register final
    public void softEventEnd(String event){
        List<String> players = data.getConfig().getStringList(event + ".players");
        // Players are teleported back to the event's start point and told to use the final command
        // once their points are in the chest.
        for(String str:players){
            Player player = getServer().getPlayer(str);
            player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.AQUA + event + ChatColor.GREEN + " has ended!");
            player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "Make sure all items worth points are in the chest.");
            player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "Finalize your points with: " + ChatColor.AQUA + "\"/abba final\"");
            teleportPlayer(player);
        }
        // Only "ended" is set; "started" stays true, so the chest-routing handlers keep working
        // until the event is deleted.
        data.getConfig().set(event + ".ended", true);
        data.saveConfig();
    }
    //Finalize the event, where everyone's score is calculated and item is given to the winner
    public void finalEventEnd(String event){
        //Get number of players, and sort them based on their points
        List<String> players = data.getConfig().getStringList(event + ".players");
        int count = players.size();
        String[] names = new String[count];
        Integer[] points = new Integer[count];

        // Each player's score is also offered to the all-time top ten, one at a time.
        for(int i=0; i<count; i++){
            names[i] = players.get(i);
            points[i] = data.getConfig().getInt("players." + players.get(i) + ".points");
            sortHighScores(names[i], points[i]);
        }
        // sortScores must run before points is sorted, because it reads the original
        // name-to-points pairing. Example: names [a, b, c] with points [5, 9, 2] become [b, a, c];
        // sorting points in reverse gives [9, 5, 2], so names[i] and points[i] line up again.
        names = sortScores(names, points);
        Arrays.sort(points, Collections.reverseOrder());

        //Display the winner to all players and move their saved items
        winnersChest(event, names[0]);
        for(String str:players){
            Player player = getServer().getPlayer(str);
            // The player's keepable items are saved as "stash" (which also clears the inventory),
            // the pre-event inventory returns, and the stash is then put into the player's chest.
            storePlayerInventory(player, "stash", defineStash(player));
            player.getInventory().clear();
            retrievePlayerInventory(player, "alive");
            restoreStash(player);
            player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "The winner is: ");
            for(int i=0; i<count; i++){
                if(i==0) {
                    player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.YELLOW + ChatColor.BOLD +
                            names[i] + ChatColor.RESET + ChatColor.GREEN + " with " + ChatColor.AQUA + points[i] + ChatColor.GREEN + " points!");
                } else {
                    player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + (i+1) + ". " + ChatColor.GOLD
                            + names[i] + ": " + ChatColor.AQUA + points[i]);
                }
            }
        }
        // The winner is unregistered here by name because winnersChest took them off the event's
        // player list, so deleteEvent would not reach them.
        unregisterPlayer(names[0]);
        Player player = getServer().getPlayer(names[0]);
        player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.YELLOW + "You Won! " + ChatColor.GREEN
                + "You will find your winnings in your chest!");
        // deleteEvent unregisters the remaining players and removes the event section and its name
        // from the event list.
        deleteEvent(event);
    }
    //Check if all players are finalized
    public boolean checkFinal(String event){
        List<String> players = data.getConfig().getStringList(event + ".players");
        for(String str:players){
            // Every call updates personal bests for all players in the event, so repeated
            // finalizing refreshes them as points change.
            Player player = getServer().getPlayer(str);
            updatePersonalBest(player);
        }
        int count = data.getConfig().getInt(event + ".finalCount");
        // Done once the number of distinct players who have finalized equals the size of the
        // player list.
        if(count == players.size()){
            return true;
        }
        return false;
    }
    //Calculate the player's points, and finish the event once everyone is finalized
    public void pointsFinal(Player p){
        String event = data.getConfig().getString("players." + p.getName() + ".event");
        List<String> players = data.getConfig().getStringList(event + ".players");
        int count = data.getConfig().getInt(event + ".finalCount");
        int total = players.size();
        // The finalized list stops a repeated final command from counting the same player twice;
        // the points are still recounted each time.
        if(!data.getConfig().getStringList(event + ".finalized").contains(p.getName())){
            addStringList(event + ".finalized", p.getName());
            count++;
        }
        updatePoints(p);
        int points = data.getConfig().getInt("players." + p.getName() + ".points");
        p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "You finished with: " + ChatColor.AQUA + points + ChatColor.GREEN + " points!");
        // The count is saved before checkFinal reads it back from the config.
        data.getConfig().set(event + ".finalCount", count);
        data.saveConfig();
        if(!checkFinal(event)){
            for(String str: players){
                p = getServer().getPlayer(str);
                // Shows progress to everyone, for example "2/3 players finalized" after the second
                // of three players finalizes.
                p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.AQUA + count + "/" + total + ChatColor.GREEN + " players finalized");
            }
        } else {
            finalEventEnd(event);
        }
    }
    //Simple sort of Strings based on a number, highest first
    public String[] sortScores(String[] players, Integer[] points){
        // Copies the boxed points into an int array so the swaps below don't reorder the caller's
        // array.
        int[] p = new int[points.length]; //Points
        //Converts to ints
        for(int i=0; i<points.length; i++){
            p[i] = points[i];
        }
        //Sort
        for(int i=0; i<p.length-1; i++){
            for(int j=i+1; j<p.length; j++){
                if(p[i] < p[j]){
                    int num = p[j];
                    p[j] = p[i];
                    p[i] = num;
                    String str = players[j];
                    players[j] = players[i];
                    players[i] = str;
                }
            }
        }
        return players;
    }
    //Check if a block is on the list
    public boolean itemOnList(String item){
        // A material counts if it is on either the "blocks" or "bonus" list; names are matched
        // ignoring case.
        List<String> blocks = blockData.getConfig().getStringList("blocks");
        List<String> bonus = blockData.getConfig().getStringList("bonus");
        for(String str:blocks){
            if(str.equalsIgnoreCase(item)){
                return true;
            }
        }
        for(String bonusName: bonus){
            if(bonusName.equalsIgnoreCase(item)){
                return true;
            }
        }
        return false;
    }
    //Check if an item needs to be excluded from the stash
    public boolean excludeItem(String item){
        // Returns true for materials on the "exclude" list, and defineStash keeps exactly those.
        List<String> items = blockData.getConfig().getStringList("exclude");
        for(String str:items){
            if(str.equalsIgnoreCase(item)){
                return true;
            }
        }
        return false;
    }
    //Gets the number of points a certain item is worth
    public int getItemPoints(String item, Player p){
        // A material with no "points.<MATERIAL>" entry is worth 0.
        return blockData.getConfig().getInt("points." + item);
    }
    //Get the points of every item in the player chest
    public void updatePoints(Player p){
        int points = 0;
        // The chest is found at the stored coordinates in the player's current world.
        int[] block = getPlayerChest(p);
        Block temp = p.getWorld().getBlockAt(block[0], block[1], block[2]);
        Chest chest = (Chest)temp.getState();
        // getBlockInventory covers only this chest block's own slots, not a joined double chest.
        ItemStack[] items = chest.getBlockInventory().getContents();
        for(ItemStack stack:items){
            if(stack != null){
                if(itemOnList(stack.getType().toString())){
                    // Each scoring stack adds its value times its amount; for example, with a
                    // value of 10, a stack of 3 adds 30. Unlisted items add nothing.
                    points += getItemPoints(stack.getType().toString(), p) * stack.getAmount();
                }
            }
        }
        // The total replaces the stored points rather than adding to them, so calling this again
        // gives the same result for the same chest.
        data.getConfig().set("players." + p.getName() + ".points", points);
        data.saveConfig();
    }
    //Update and display the player's points
    public void getPlayerPoints(Player p){
        // The chest is recounted before the stored value is read, so the number shown is current.
        updatePoints(p);
        int points = data.getConfig().getInt("players." + p.getName() + ".points");
        p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "You currently have: " + ChatColor.AQUA + points + ChatColor.GREEN + " points");
    }
    //Public event setup
    public void setupEvent(String name, Player p){
        // The event's name is added to the "events" list, which eventExists and displayEvents
        // read. Empty placeholders for players, location and time make the list read as empty and
        // keep locationSet and timeSet false until they are set.
        data.getConfig().set(name,"");
        addStringList("events", name);
        data.getConfig().set(name + ".owner", p.getName());
        data.getConfig().set(name + ".players", "");
        data.getConfig().set(name + ".finalCount", 0);
        data.getConfig().set(name + ".location", "");
        data.getConfig().set(name + ".time", "");
        data.getConfig().set(name + ".started", false);
        data.getConfig().set(name + ".ended", false);
        data.saveConfig();
    }
    //Private event setup
    public void setupEvent(String name, String pass, Player p){
        // Same setup as the public overload, plus the ".pass" entry that marks the event private.
        data.getConfig().set(name,"");
        addStringList("events", name);
        data.getConfig().set(name + ".owner", p.getName());
        data.getConfig().set(name + ".players", "");
        data.getConfig().set(name + ".finalCount", 0);
        data.getConfig().set(name + ".location", "");
        data.getConfig().set(name + ".time", "");
        data.getConfig().set(name + ".pass", pass);
        data.getConfig().set(name + ".started", false);
        data.getConfig().set(name + ".ended", false);
        data.saveConfig();
    }
    //Detect private event
    public boolean hasPassword(String name){
        // Only the private setup writes ".pass", so its presence marks a private event.
        if(data.getConfig().get(name + ".pass") == null){
            return false;
        }
        return true;
    }
    //Deletes event from all configurations
    public void deleteEvent(String name) {
        // Each listed player is unregistered by name before the section is removed, because the
        // list disappears with it.
        List<String> players = data.getConfig().getStringList(name + ".players");
        for (String str : players) {
            unregisterPlayer(str);
        }
        // Setting the path to null removes the whole event section, including flags, location and
        // finalized list.
        data.getConfig().set(name, null);
        deleteStringList("events", name);
        data.saveConfig();
    }
    //Delete all events that have been started
    public void deleteStartedEvents(){
        // Called at enable; the started flag stays true after a soft end, so events that ended but
        // never finished finalizing are removed too.
        List<String> list = data.getConfig().getStringList("events");
        for(String str:list){
            if(eventStarted(str)){
                deleteEvent(str);
            }
        }
    }
    //Checks if player is the owner of the event
    public boolean playerIsOwner(String name, Player p){
        // Compares ignoring case; a missing owner never matches, so the override permission is
        // then the only way in.
        if(p.getName().equalsIgnoreCase(data.getConfig().getString(name + ".owner"))){
            return true;
        }
        return false;
    }
    //Broadcast the countdown timer
    public void broadcastCountdown(String event, int time){
        List<String> players = data.getConfig().getStringList(event + ".players");
        //Sends message to every player
        for(String p: players){
            Player player = getServer().getPlayer(p);
            // The 30-second call adds a reminder to register a chest; zero prints the start line,
            // and 1 to 5 print the number.
            if(time == 30){
                player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "30 seconds before start!");
                player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "Don't forget to register your chest:");
                player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.AQUA + "\"/abba chest register\"");
            } else if(time == 0){
                player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "START!!!");
            } else if(time <= 5){
                player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + time);
            }
        }
    }
    /**
     * Minutes above 60 seconds are whole minutes by integer division: 600 shows 10 and 300 shows
     * 5. The 5-or-less test comes before the under-60 test, so only 30 reaches the "seconds left"
     * line.
     */
    public void broadcastTimeLeft(String event, int time){
        List<String> players = data.getConfig().getStringList(event + ".players");
        for(String p: players){
            Player player = getServer().getPlayer(p);
            if(time > 60){
                int temp = time/60;
                player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "There are " + ChatColor.AQUA
                        + temp + ChatColor.GREEN + " minutes left!");
            } else if(time == 60){
                player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.DARK_RED + "1 minute warning!");
            } else if(time == 0) {
                player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.DARK_RED + "TIMES UP!!!");
            } else if(time <= 5) {
                player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.DARK_RED + time);
            } else if(time < 60){
                player.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.DARK_RED + "There are " + time + " seconds left!");
            }
        }
    }
    //Adds string to list
    public void addStringList(String location, String name) {
        // A read-modify-write of the list followed by a save; adding the same name twice stores it
        // twice.
        List<String> list = data.getConfig().getStringList(location);
        list.add(name);
        data.getConfig().set(location, list);
        data.saveConfig();
    }
    //Deletes string from list
    public void deleteStringList(String location, String name) {
        List<String> list = data.getConfig().getStringList(location);
        // List.remove drops only the first matching entry, and a missing name leaves the list
        // unchanged.
        list.remove(name);
        data.getConfig().set(location, list);
        data.saveConfig();
    }
    //Displays all available events to a player
    public void displayEvents(Player p){
        List<String> list = data.getConfig().getStringList("events");
        p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.LIGHT_PURPLE + "List of Events: ");
        for(String str: list){
            // Private events are listed with a marker but without their password.
            if(hasPassword(str)) {
                p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.AQUA + " - " + str + ChatColor.RED + " <private>");
            }else {
                p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.AQUA + " - " + str);
            }
        }
    }
    //Checks if passed string is an existing event
    public boolean eventExists(String name){
        List<String> list = data.getConfig().getStringList("events");
        for(String str: list){
            // The match is exact and case-sensitive, unlike the owner checks, which ignore case.
            if(str.equals(name)){
                return true;
            }
        }
        return false;
    }
    //Register a player for that event
    public void registerPlayer(String name, Player p){
        data.getConfig().set("players." + p.getName() + ".registered", true);
        data.getConfig().set("players." + p.getName() + ".event", name);
        data.getConfig().set("players." + p.getName() + ".points", 0);
        // The name is added to the event's player list, which the start, timer broadcasts and
        // finalization loop over.
        addStringList(name + ".players", p.getName());
        // An empty chest value means "no chest"; setPlayerChest later replaces it with x, y and z
        // entries.
        data.getConfig().set("players." + p.getName() + ".chest", "");
        data.saveConfig();
    }
    //Unregister player from event
    public void unregisterPlayer(Player p){
        // The event name is read before it is blanked so the player can still be removed from that
        // event's player list.
        String name = data.getConfig().getString("players." + p.getName() + ".event");
        data.getConfig().set("players." + p.getName() + ".registered", false);
        data.getConfig().set("players." + p.getName() + ".event", "");
        data.getConfig().set("players." + p.getName() + ".points", 0);
        deleteStringList(name + ".players", p.getName());
        if(playerHasChest(p)){
            deletePlayerChest(p);
            p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Chest unregistered!");
        }
        data.saveConfig();
    }
    /**
     * The by-name variant leaves the event's player list alone; its callers either delete the
     * event or have already removed the name.
     */
    public void unregisterPlayer(String pName){
        data.getConfig().set("players." + pName + ".registered", false);
        data.getConfig().set("players." + pName + ".event", "");
        data.getConfig().set("players." + pName + ".points", 0);
        deletePlayerChest(pName);
        data.saveConfig();
    }
    //Checks if player is registered in an event
    public boolean playerIsRegistered(Player p){
        if(data.getConfig().getBoolean("players." + p.getName() + ".registered")){
            return true;
        }
        return false;
    }
    //Kick a specified player from the event
    public void kickPlayer(String name){
        Player p = getServer().getPlayer(name);
        unregisterPlayer(p);
        p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "You have been removed from the event.");
    }
    //Check if a location is set for an event
    public boolean locationSet(String name){
        // Only setLocation writes "location.x", so its presence means the location was set.
        String temp = data.getConfig().getString(name + ".location.x");
        if(temp == null){
            return false;
        }
        return true;
    }
    //Allows event owner to set the position of the event by their current location
    public void setLocation(String name, Player p){
        // The position is floored and x and z moved to the block centre; y stays at the block
        // floor. Example: standing at 12.7, 64.2, -3.4 stores 12.5, 64.0, -3.5, since floor(-3.4)
        // is -4.
        double x = Math.floor(p.getLocation().getX());
        double y = Math.floor(p.getLocation().getY());
        double z = Math.floor(p.getLocation().getZ());

        x += 0.5;
        z += 0.5;

        data.getConfig().set(name + ".location.x", x);
        data.getConfig().set(name + ".location.y", y);
        data.getConfig().set(name + ".location.z", z);
        data.saveConfig();
        p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.AQUA + name + ChatColor.GREEN + " location set to: " + ChatColor.AQUA + x + " " + y + " " + z);
    }
    //Returns 3 doubles as an array, xyz respectively
    public double[] getLocation(String name){
        // Missing coordinates read as 0.0, so callers check locationSet first.
        double[] location = new double[3];
        location[0] = data.getConfig().getDouble(name + ".location.x");
        location[1] = data.getConfig().getDouble(name + ".location.y");
        location[2] = data.getConfig().getDouble(name + ".location.z");
        return location;
    }
    //Instantaneously teleports a player to the event position using getLocation
    public void teleportPlayer(Player p){
        String event = data.getConfig().getString("players." + p.getName() + ".event");
        double[] loc = getLocation(event);
        // Only coordinates are stored, so the destination uses the player's current world and no
        // facing direction is given.
        Location destination = new Location(p.getWorld(), loc[0], loc[1], loc[2]);
        p.teleport(destination);

        p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "You have been teleported to event: " + ChatColor.AQUA + event);
    }
    //Set the duration of the event, stored as minutes (x60) = seconds
    public void setTime(Player p, String name, String time) {
        try {
            int min = Integer.parseInt(time);
            // Accepts 5 to 60 minutes inclusive and stores seconds: 15 minutes becomes 900, which
            // startTimer counts down from.
            if(min <= 60 && min >= 5) {
                data.getConfig().set(name + ".time", min * 60);
                data.saveConfig();
                p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "Event " + ChatColor.AQUA + name +
                        ChatColor.GREEN + " time set to " + ChatColor.AQUA + time + ChatColor.GREEN + " minute(s)!");
            } else {
                p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "Time has to be set between "
                        + ChatColor.AQUA + "5" + ChatColor.RED + " and " + ChatColor.AQUA + "60" + ChatColor.RED + " minute(s)!");
            }
        } catch (NumberFormatException e) {
            p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.AQUA + time + ChatColor.RED + " is not a valid time!");
        }
    }
    //Check if time is set for an event
    public boolean timeSet(String name){
        // The time is an empty placeholder until setTime stores a number, so an empty string here
        // means it was never set.
        String temp = data.getConfig().getString(name + ".time");
        if(temp.isEmpty()){
            return false;
        }
        return true;
    }
    //Move to player chest (to avoid giant chest)
    //Get all items in other players chests, add items to current chest
    public void winnersChest(String event, String win){
        Player winner = getServer().getPlayer(win);

        //Remove the winner from registered players
        deleteStringList(event + ".players", win);
        List<String> players = data.getConfig().getStringList(event + ".players");

        //Loop for every player, retrieve their items, and clear chest
        for(String p:players){
            Player player = getServer().getPlayer(p);
            int[] block = getPlayerChest(player);
            Block b = player.getWorld().getBlockAt(block[0], block[1], block[2]);
            Chest chest = (Chest)b.getState();
            ItemStack[] items = chest.getBlockInventory().getContents();
            // Each non-empty stack from a loser's chest goes into the winner's chest, and the
            // loser's chest is emptied once copied.
            for(ItemStack stack: items){
                if(stack != null) {
                    addItemToChest(winner, stack);
                }
            }
            chest.getBlockInventory().clear();
        }
    }
    //Return the value of the XYZ of a players chest as int (for adding items to a chest)
    public int[] getPlayerChest(Player p){
        int[] playerChest = new int[3];

        // Missing coordinates read as 0, so callers are expected to have checked playerHasChest.
        playerChest[0] = data.getConfig().getInt("players." + p.getName() + ".chest.x");
        playerChest[1] = data.getConfig().getInt("players." + p.getName() + ".chest.y");
        playerChest[2] = data.getConfig().getInt("players." + p.getName() + ".chest.z");

        return playerChest;
    }
    //Sets the players chest at the location a player is looking at
    public void setPlayerChest(Player p){
        // Looks up to 10 blocks along the player's view; with no set of transparent materials
        // given, only air is looked through.
        Block bl = p.getTargetBlock(null, 10);
        // Only a plain chest is accepted; any other block type gets the error message and nothing
        // is stored.
        if(bl.getType() == Material.CHEST){
            //Get XYZ of chest
            int blockX = bl.getX();
            int blockY = bl.getY();
            int blockZ = bl.getZ();

            //Store values
            data.getConfig().set("players." + p.getName() + ".chest.x", blockX);
            data.getConfig().set("players." + p.getName() + ".chest.y", blockY);
            data.getConfig().set("players." + p.getName() + ".chest.z", blockZ);

            data.saveConfig();
            p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "Chest registered!");
        }else{
            p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.RED + "" + "Block is not a chest!");
        }
    }
    //Checks if player has registered a chest
    public boolean playerHasChest(Player p){
        // An empty or missing value means no chest; a registered chest is a section holding the
        // coordinates.
        String str = data.getConfig().getString("players." + p.getName() + ".chest");
        if(str == null || str.isEmpty()){
            return false;
        }
        return true;
    }
    //Adds item to the players chest
    public void addItemToChest(Player p, ItemStack item){
        int[] block = getPlayerChest(p);
        Block temp = p.getWorld().getBlockAt(block[0], block[1], block[2]);
        Chest chest = (Chest)temp.getState();
        // addItem returns the stacks that did not fit, and each one is dropped at the chest so
        // nothing is lost when it is full.
        for(ItemStack left: chest.getBlockInventory().addItem(item).values()){
            temp.getWorld().dropItemNaturally(temp.getLocation(), left);
        }
    }
    //Deletes the location of the chest from the player
    public void deletePlayerChest(Player p){
        // The write and save are skipped when the value is already empty.
        if(!"".equalsIgnoreCase(data.getConfig().getString("players." + p.getName() + ".chest"))){
            data.getConfig().set("players." + p.getName() + ".chest", "");
            data.saveConfig();
        }
    }
    public void deletePlayerChest(String pName){
        if(!"".equalsIgnoreCase(data.getConfig().getString("players." + pName + ".chest"))){
            data.getConfig().set("players." + pName + ".chest", "");
            data.saveConfig();
        }
    }
    //Delete the contents of the set chest
    public void deleteChestItems(Player p){
        // Clears only the chest at the stored coordinates; the registration itself stays in place.
        int[] block = getPlayerChest(p);
        Block temp = p.getWorld().getBlockAt(block[0], block[1], block[2]);
        Chest chest = (Chest)temp.getState();
        chest.getBlockInventory().clear();
    }
    //Get the top 10 scores of all time
    public void getLeaderboard(Player p){
        String[] names = new String[10];
        int[] scores = new int[10];
        for(int i=0; i<10; i++){
            // Slots "1" to "10" are read; an empty slot shows no name and a score of 0.
            names[i] = scoreData.getConfig().getString((i+1) + ".name");
            scores[i] = scoreData.getConfig().getInt((i+1) + ".score");
        }
        p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "Top 10 Scores: ");
        for(int i=0; i<10; i++){
            // Ranks 1 to 9 get an extra space after the number so their names line up with rank
            // 10.
            if(i != 9) {
                p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] "
                        + ChatColor.GREEN + (i + 1) + ".  " + ChatColor.YELLOW + names[i] + ChatColor.GREEN + " - " + ChatColor.AQUA + scores[i]);
            } else {
                p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] "
                        + ChatColor.GREEN + (i + 1) + ". " + ChatColor.YELLOW + names[i] + ChatColor.GREEN + " - " + ChatColor.AQUA + scores[i]);
            }
        }
    }
    //Place item in top 10 scores (if higher)
    public void sortHighScores(String name, int points){
        //Create temporary arrays and add the current highscores
        String[] names = new String[11];
        int[] scores = new int[11];
        for(int i=0; i<10; i++){
            names[i] = scoreData.getConfig().getString((i+1) + ".name");
            scores[i] = scoreData.getConfig().getInt((i+1) + ".score");
        }
        names[10] = name;
        scores[10] = points;

        //Sort, highest first
        for(int i=0; i<11; i++){
            for(int j=0; j<11; j++){
                if(scores[i] > scores[j]){
                    int num = scores[j];
                    scores[j] = scores[i];
                    scores[i] = num;
                    String str = names[j];
                    names[j] = names[i];
                    names[i] = str;
                }
            }
        }
        //Take the sorted data and add it back into yml file
        for(int i=0; i<10; i++){
            scoreData.getConfig().set((i+1) + ".name", names[i]);
            scoreData.getConfig().set((i+1) + ".score", scores[i]);
        }
        scoreData.saveConfig();
    }
    //Add score to players personal best
    public void updatePersonalBest(Player p){
        int current = data.getConfig().getInt("players." + p.getName() + ".points");
        int best = data.getConfig().getInt("players." + p.getName() + ".best");
        // The best score only ever rises; equal or lower points leave it unchanged and send no
        // message.
        if(current > best){
            data.getConfig().set("players." + p.getName() + ".best", current);
            p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "New Personal Best: " + ChatColor.AQUA + current);
        }
        data.saveConfig();
    }
    //Display personal best
    public void getPersonalBest(Player p){
        // A player who never finished an event reads as 0.
        int best = data.getConfig().getInt("players." + p.getName() + ".best");
        p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "Personal Best: " + ChatColor.AQUA + best
                + ChatColor.GREEN + " points");
    }
    //Description of the game
    public void getInfo(Player p){
        // A fixed description sent as a single chat line.
        p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "Winner takes all! Once the event starts, "
                + "your inventory will be stored safely, and returned at the end. "
                + "Everything worth points that you mine will automatically be sent to your registered chest. "
                + "Whoever has the most points at the end wins and keeps everything!");
    }
    public void getTips(Player p){
        // Fixed hint lines; the long runs of spaces are part of the sent text.
        p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN
                + " - An item worth points can be dropped to be                           sent to a chest");
        p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + " - Items will not be lost upon death");
        p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN
                + " - All other ores and raw material mined will be                         personally kept at the end in your chest");
    }
    //Main help menu
    public void sendHelp(Player p){
        // Page 1 of 3; the pages are chosen in the help branch of onCommand.
        p.sendMessage(ChatColor.AQUA + "-------" + ChatColor.DARK_PURPLE + " ABBACaving+: Help (1/3) " + ChatColor.AQUA + "-------------------");
        p.sendMessage(ChatColor.GRAY + "Use \"/abba help [n]\" to get that page of help");
        p.sendMessage(ChatColor.YELLOW + "/abba bug: " + ChatColor.WHITE + "contact info to report a bug");
        p.sendMessage(ChatColor.YELLOW + "/abba chest: " + ChatColor.WHITE + "register/unregister chest for event");
        p.sendMessage(ChatColor.YELLOW + "/abba create: " + ChatColor.WHITE + "create an event");
        p.sendMessage(ChatColor.YELLOW + "/abba delete: " + ChatColor.WHITE + "delete an event");
        p.sendMessage(ChatColor.YELLOW + "/abba end: " + ChatColor.WHITE + "end an event early");
        p.sendMessage(ChatColor.YELLOW + "/abba final: " + ChatColor.WHITE + "used after an event to total points");
    }
    public void sendHelp2(Player p){
        p.sendMessage(ChatColor.AQUA + "-------" + ChatColor.DARK_PURPLE + " ABBACaving+: Help (2/3) " + ChatColor.AQUA + "-------------------");
        p.sendMessage(ChatColor.GRAY + "Use \"/abba help [n]\" to get that page of help");
        p.sendMessage(ChatColor.YELLOW + "/abba highscore: " + ChatColor.WHITE + "shows your personal highscore");
        p.sendMessage(ChatColor.YELLOW + "/abba info: " + ChatColor.WHITE + "description of ABBACaving game");
        p.sendMessage(ChatColor.YELLOW + "/abba kick: " + ChatColor.WHITE + "removes an unwanted player from their event");
        p.sendMessage(ChatColor.YELLOW + "/abba leaderboard: " + ChatColor.WHITE + "displays the top 10 scores");
        p.sendMessage(ChatColor.YELLOW + "/abba list: " + ChatColor.WHITE + "displays the available events");
        p.sendMessage(ChatColor.YELLOW + "/abba points: " + ChatColor.WHITE + "check your points during an event");
        p.sendMessage(ChatColor.YELLOW + "/abba register: " + ChatColor.WHITE + "register for an event");
    }
    public void sendHelp3(Player p){
        p.sendMessage(ChatColor.AQUA + "-------" + ChatColor.DARK_PURPLE + " ABBACaving+: Help (3/3) " + ChatColor.AQUA + "-------------------");
        p.sendMessage(ChatColor.GRAY + "Use \"/abba help [n]\" to get that page of help");
        p.sendMessage(ChatColor.YELLOW + "/abba restore: " + ChatColor.WHITE + "restore saved inventory (in case of lost items)");
        p.sendMessage(ChatColor.YELLOW + "/abba set: " + ChatColor.WHITE + "set location/time of an event");
        p.sendMessage(ChatColor.YELLOW + "/abba start: " + ChatColor.WHITE + "starts the event");
        p.sendMessage(ChatColor.YELLOW + "/abba teleport: " + ChatColor.WHITE + "teleports you to the event");
        p.sendMessage(ChatColor.YELLOW + "/abba tips: " + ChatColor.WHITE + "some advice for playing");
        p.sendMessage(ChatColor.YELLOW + "/abba unregister: " + ChatColor.WHITE + "unregister from an event");
        p.sendMessage(ChatColor.YELLOW + "/abba values: " + ChatColor.WHITE + "displays items worth points and their value");
    }
    //Display block point values
    public void displayValues(Player p){
        // getStringList returns a list that can be changed here without saving it; the deepslate
        // ores are taken out of this list only, so the stored points and lists stay the same.
        List<String> blocks = blockData.getConfig().getStringList("blocks");
        List<String> bonus = blockData.getConfig().getStringList("bonus");
        blocks.remove("DEEPSLATE_LAPIS_ORE");
        blocks.remove("DEEPSLATE_GOLD_ORE");
        blocks.remove("DEEPSLATE_DIAMOND_ORE");
        blocks.remove("DEEPSLATE_EMERALD_ORE");
        blocks.remove("DEEPSLATE_REDSTONE_ORE");
        p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "Block Points: ");
        for(String str: blocks) {
            int points = blockData.getConfig().getInt("points." + str);
            // Block labels get a trailing "s"; bonus labels don't, because their itemName labels
            // already carry "(s)" where needed.
            p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.YELLOW + itemName(str)
                    + "s: " + ChatColor.AQUA + points);
        }
        p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + "-----------------------");
        p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.GREEN + "Bonus Points: ");
        for(String str: bonus){
            int points = blockData.getConfig().getInt("points." + str);
            p.sendMessage(ChatColor.DARK_PURPLE + "[ABBACaving+] " + ChatColor.YELLOW + itemName(str)
                    + ": " + ChatColor.AQUA + points);
        }
    }
    public String itemName(String str){
        // Turns material names into readable labels; names not listed here are returned unchanged.
        switch(str){
            case "DIAMOND":
                str = "Diamond(s)";
                break;
            case "EMERALD":
                str = "Emerald(s)";
                break;
            case "LAPIS_ORE":
                str = "Lapis Ore";
                break;
            case "GOLD_ORE":
                str = "Gold Ore";
                break;
            case "DIAMOND_ORE":
                str = "Diamond Ore";
                break;
            case "EMERALD_ORE":
                str = "Emerald Ore";
                break;
            case "REDSTONE_ORE":
                str = "Redstone Ore";
                break;
            case "COAL":
                str = "Coal";
                break;
            case "IRON_INGOT":
                str = "Iron Ingot(s)";
                break;
            case "IRON_ORE":
                str = "Iron Ore";
                break;
            case "GOLD_INGOT":
                str = "Gold Ingot(s)";
                break;
            case "DEEPSLATE_IRON_ORE":
                str = "Deepslate Iron Ore";
                break;
            case "DEEPSLATE_COAL_ORE":
                str = "Deepslate Coal Ore";
                break;
            case "COPPER_ORE":
                str = "Copper Ore";
                break;
            case "COAL_ORE":
                str = "Coal Ore";
                break;
            case "DEEPSLATE_COPPER_ORE":
                str = "Deepslate Copper Ore";
                break;
            case "GOLDEN_APPLE":
                str = "Golden Apple";
                break;
            case "IRON_HORSE_ARMOR":
                str = "Iron Horse Armor";
                break;
            case "ENCHANTED_GOLDEN_APPLE":
                str = "Enchanted Golden Apple";
                break;
            case "GOLDEN_HORSE_ARMOR":
                str = "Golden Horse Armor";
                break;
            case "DIAMOND_HORSE_ARMOR":
                str = "Diamond Horse Armor";
                break;
            case "NAME_TAG":
                str = "Name Tag";
                break;
        }
        return str;
    }
}
