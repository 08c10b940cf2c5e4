// Stand-in for the Bukkit API.
package org.bukkit;

public final class ChatColor {

    /** The given char before a colour or format code becomes §. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(java.util.regex.Pattern.quote("" + altColorChar) + "(?=[0-9a-fk-orA-FK-OR])", "§");
    }
}
