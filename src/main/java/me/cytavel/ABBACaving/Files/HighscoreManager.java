/*
 * Binds highscores.yml to the shared YAML load and save logic.
 */
package me.cytavel.ABBACaving.Files;

import me.cytavel.ABBACaving.Main;

/** highscores.yml: the top 10 scores. */
public class HighscoreManager extends YamlFileManager {

    public HighscoreManager(Main plugin) {
        super(plugin, "highscores.yml");
    }
}
