// Stands in for Brigadier's CommandSyntaxException: input that is no command.
package com.mojang.brigadier.exceptions;

/**
 * Thrown for unknown or incomplete command input.
 */
public class CommandSyntaxException extends Exception {
    /**
     * Brigadier's constructor takes an exception type and a Message, not a string.
     */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
