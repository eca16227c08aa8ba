// Stands in for Brigadier's ArgumentBuilder: a command tree node with children and a command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a command tree; the builder is also the node the dispatcher walks.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;

    protected abstract T getThis();

    /** Adds a child node. */
    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return getThis();
    }

    /** Sets what runs when the input ends at this node. */
    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public List<ArgumentBuilder<S, ?>> getChildren() {
        return children;
    }

    public Command<S> getCommand() {
        return command;
    }

    /** How much of the start of the input the node reads, or -1 when it does not match. */
    public abstract int read(String input);

    /** Takes in another node's children and command. */
    public T merge(ArgumentBuilder<S, ?> other) {
        children.addAll(other.children);
        if (other.command != null) command = other.command;
        return getThis();
    }
}
