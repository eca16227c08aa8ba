// Stands in for Brigadier's StringArgumentType: the greedy string, the rest of the input.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/**
 * A string argument that takes all the input left.
 */
public class StringArgumentType {
    private StringArgumentType() {
    }

    /** The rest of the input, spaces included. */
    public static StringArgumentType greedyString() {
        return new StringArgumentType();
    }

    /** The string parsed for the named argument. */
    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }
}
