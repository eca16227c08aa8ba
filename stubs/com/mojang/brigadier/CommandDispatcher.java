// Stands in for Brigadier's CommandDispatcher: registers literal trees, parses input on them and runs the command found.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the command trees, one a root literal, and runs typed commands on them.
 */
public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    /** Adds a command tree; a root literal already there takes in the new one's children and command. */
    public void register(LiteralArgumentBuilder<S> command) {
        roots.merge(command.getLiteral(), command, (old, added) -> old.merge(added));
    }

    /** Walks the input through the trees, a literal before an argument at each step. */
    public ParseResults<S> parse(String command, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        List<? extends ArgumentBuilder<S, ?>> children = List.copyOf(roots.values());
        String remaining = command;
        while (!remaining.isEmpty()) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : children) {
                if (child.read(remaining) >= 0 && (next == null || child instanceof LiteralArgumentBuilder)) next = child;
            }
            if (next == null) break;
            int taken = next.read(remaining);
            if (next instanceof RequiredArgumentBuilder<?, ?> argument) {
                context.putArgument(argument.getName(), remaining.substring(0, taken));
            }
            context.setCommand(next.getCommand());
            children = next.getChildren();
            remaining = remaining.substring(taken).stripLeading();
        }
        return new ParseResults<>(command, context, remaining);
    }

    /** Runs a parsed command; input left over, or a node without a command, is an error. */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (!parse.remaining.isEmpty() || parse.context.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + parse.input);
        }
        return parse.context.getCommand().run(parse.context);
    }
}
