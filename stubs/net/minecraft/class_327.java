// Stands in for Minecraft's TextRenderer (class_327): measures text in a fixed-width font.
package net.minecraft;

/**
 * Measures strings; every glyph is six pixels wide and formatting codes take no room.
 */
public class class_327 {
    private static final int GLYPH_WIDTH = 6;

    /** The width of a string in pixels, {@code §} and the character after it not counted. */
    public int method_1727(String text) {
        return plain(text).length() * GLYPH_WIDTH;
    }

    /** The string without its formatting codes. */
    public static String plain(String text) {
        return text.replaceAll("§.", "");
    }
}
