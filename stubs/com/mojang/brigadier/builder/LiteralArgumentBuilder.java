// Stands in for Brigadier's LiteralArgumentBuilder: a node that reads one fixed word.
package com.mojang.brigadier.builder;

/**
 * A node matched by one word of the input.
 */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    /** A node for one word. */
    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    public String getLiteral() {
        return literal;
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public int read(String input) {
        return input.split(" ", 2)[0].equals(literal) ? literal.length() : -1;
    }
}
