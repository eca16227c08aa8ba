// Stands in for Brigadier's ParseResults: a parsed command and the input it could not read.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

/**
 * What parsing found: the context built so far and the input left over.
 */
public class ParseResults<S> {
    final String input;
    final CommandContext<S> context;
    final String remaining;

    ParseResults(String input, CommandContext<S> context, String remaining) {
        this.input = input;
        this.context = context;
        this.remaining = remaining;
    }
}
