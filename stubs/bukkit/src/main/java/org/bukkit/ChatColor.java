// Stand-in for the Bukkit server API: no registry serves it here. Only the members that the plug-in calls.
package org.bukkit;

/**
 * Minecraft's colour and format codes, written after the section sign.
 */
public final class ChatColor {

    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

    private ChatColor() {
    }

    /**
     * Turns each altColorChar that is followed by a colour or format code into the section sign;
     * any other altColorChar stays as it is.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) > -1) {
                chars[i] = '\u00A7';
            }
        }
        return new String(chars);
    }
}
