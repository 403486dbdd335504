/*
 * Completes the /abba command as it is typed. The first word comes from a fixed list of
 * subcommands. The second word after "chest" is register or unregister, and the third word after
 * "set" is location or time. Any other position offers nothing. Each candidate is kept only if it
 * starts with the last argument typed.
 */
package me.cytavel.ABBACaving;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class TabHelper implements TabCompleter {

    //Subcommands of the help pages, and help itself
    private static final List<String> SUBCOMMANDS = Arrays.asList("bug", "chest", "create", "delete", "end", "final",
            "help", "highscore", "info", "kick", "leaderboard", "list", "points", "register", "restore", "set", "start",
            "teleport", "tips", "unregister", "values");

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        // Any other shape, such as "start x", leaves this empty, so the result is an empty list.
        List<String> options = Collections.emptyList();
        if (args.length == 1) {
            options = SUBCOMMANDS;
        } else if (args.length == 2 && args[0].equalsIgnoreCase("chest")) {
            options = Arrays.asList("register", "unregister");
        } else if (args.length == 3 && args[0].equalsIgnoreCase("set")) {
            options = Arrays.asList("location", "time");
        }
        //Keep those that start with what was typed
        List<String> matches = new ArrayList<>();
        for (String option : options) {
            // Only the typed text is lowercased, so "C" still matches "chest". After "set cave "
            // the last argument is empty, so both location and time pass.
            if (option.startsWith(args[args.length - 1].toLowerCase())) {
                matches.add(option);
            }
        }
        return matches;
    }
}
