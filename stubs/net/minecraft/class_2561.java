// Stands in for Minecraft's Text (class_2561): a literal string.
package net.minecraft;

/**
 * A piece of text shown to the player.
 */
public final class class_2561 {
    private final String string;

    private class_2561(String string) {
        this.string = string;
    }

    /** A literal text. */
    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    /** The text as a plain string, formatting codes included. */
    public String getString() {
        return string;
    }
}
