package me.cytavel.ABBACaving.Files;

import me.cytavel.ABBACaving.Main;

/** data.yml: events and players: owners, passwords, locations, times, who is registered where, chests, points and personal bests. */
public class DataManager extends YamlFileManager {

    public DataManager(Main plugin) {
        super(plugin, "data.yml");
    }
}
