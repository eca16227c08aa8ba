// Stands in for Brigadier's Command: what a command node runs.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * The code that a command runs; it answers with a result count.
 */
@FunctionalInterface
public interface Command<S> {
    /**
     * Brigadier's Command also declares SINGLE_SUCCESS (1); this stub has only run.
     */
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
