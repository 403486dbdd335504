package me.cytavel.ABBACaving.Files;

import me.cytavel.ABBACaving.Main;

/** items.yml: the inventories put away at the start of an event, at death, and for the stash kept at the end. */
public class ItemManager extends YamlFileManager {

    public ItemManager(Main plugin) {
        super(plugin, "items.yml");
    }
}
