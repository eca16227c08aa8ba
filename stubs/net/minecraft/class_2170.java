// Stands in for Minecraft's CommandManager (class_2170): the server's dispatcher, with a few vanilla commands.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

/**
 * Holds the server's commands: {@code say <message>} and {@code gamemode <mode>} answer from their arguments.
 */
public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        dispatcher.register(method_9247("say").then(
                RequiredArgumentBuilder.<class_2168, String>argument("message", StringArgumentType.greedyString())
                        .executes(ctx -> {
                            String message = StringArgumentType.getString(ctx, "message");
                            ctx.getSource().method_9226(() -> class_2561.method_43470(
                                    "[" + ctx.getSource().getName() + "] " + message), true);
                            return 1;
                        })));
        LiteralArgumentBuilder<class_2168> gamemode = method_9247("gamemode");
        for (String mode : List.of("survival", "creative", "adventure", "spectator")) {
            String label = Character.toUpperCase(mode.charAt(0)) + mode.substring(1);
            gamemode.then(method_9247(mode).executes(ctx -> {
                ctx.getSource().method_9226(() -> class_2561.method_43470(
                        "Set own game mode to " + label + " Mode"), true);
                return 1;
            }));
        }
        dispatcher.register(gamemode);
    }

    /** A literal node. */
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    /** The dispatcher. */
    public CommandDispatcher<class_2168> method_9235() {
        return dispatcher;
    }

    /** Runs a command (no leading slash) as the source; a syntax error is sent back to it. */
    public void execute(class_2168 source, String command) {
        try {
            dispatcher.execute(dispatcher.parse(command, source));
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }
}
