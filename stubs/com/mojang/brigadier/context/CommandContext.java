// Stands in for Brigadier's CommandContext: the source and the parsed arguments of a command.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;

import java.util.HashMap;
import java.util.Map;

/**
 * Who runs a command, with the argument values parsed from its input.
 */
public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments = new HashMap<>();
    private Command<S> command;

    public CommandContext(S source) {
        this.source = source;
    }

    /** Who runs the command. */
    public S getSource() {
        return source;
    }

    /** A parsed argument by name. */
    public <V> V getArgument(String name, Class<V> type) {
        return type.cast(arguments.get(name));
    }

    public void putArgument(String name, Object value) {
        arguments.put(name, value);
    }

    public Command<S> getCommand() {
        return command;
    }

    public void setCommand(Command<S> command) {
        this.command = command;
    }
}
