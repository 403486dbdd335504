// Stands in for the Minecraft server's API (Bukkit): only what the plugin calls.
package org.bukkit;

public enum ChatColor {
    GOLD('6'), GRAY('7'), DARK_RED('4'), DARK_PURPLE('5'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'),
    YELLOW('e'), WHITE('f'), BOLD('l'), RESET('r');

    public static final char COLOR_CHAR = '\u00A7';
    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return new String(new char[] {COLOR_CHAR, code});
    }
}
