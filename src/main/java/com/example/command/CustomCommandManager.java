package com.example.command;

import com.example.command.config.CommandConfig;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import java.util.Map;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

/**
 * Manages Brigadier command trees for user-defined command aliases.
 */
public class CustomCommandManager {

    /**
     * Called on server start. Registers every saved alias as a Brigadier tree.
     *
     * @param dispatcher the server's command dispatcher
     * @param server     the running Minecraft server
     */
    public static void registerCustomCommands(CommandDispatcher<class_2168> dispatcher, MinecraftServer server) {
        // Keys are original commands and values are their aliases.
        Map<String, String> mappings = CommandConfig.getCommandMappings();
        for (Map.Entry<String, String> entry : mappings.entrySet()) {
            String original = entry.getKey();
            String alias = entry.getValue();
            registerAlias(dispatcher, original, alias);
        }
    }

    /**
     * Registers one alias command node to the Brigadier dispatcher.
     *
     * @param dispatcher The command dispatcher.
     * @param original   The original Minecraft command to execute.
     * @param alias      The custom alias for the command (e.g., "creative"). Only its first word is registered.
     */
    public static void registerAlias(CommandDispatcher<class_2168> dispatcher, String original, String alias) {
        String aliasTrim = alias.trim();
        String[] aliasParts = aliasTrim.split("\\s+");
        // Only the first word becomes the literal: alias "gm c" registers /gm, and any further
        // words are ignored.
        String aliasRoot = aliasParts[0];

        LiteralArgumentBuilder<class_2168> builder = class_2170.method_9247(aliasRoot);

        // Variant 1: with greedy string arguments
        builder.then(RequiredArgumentBuilder.<class_2168, String>argument("args", StringArgumentType.greedyString())
                .executes(ctx -> {
                    String extraArgs = StringArgumentType.getString(ctx, "args");
                    // Text typed after the alias is appended with one space, so /creative foo runs
                    // "<original> foo".
                    String fullCommand = original + " " + extraArgs;
                    return executeOriginal(ctx.getSource(), dispatcher, fullCommand);
                }));

        // Variant 2: exact match, no extra arguments
        builder.executes(ctx -> {
            // Making the literal itself executable lets the alias run with no arguments.
            return executeOriginal(ctx.getSource(), dispatcher, original);
        });

        // A failed registration is only logged, so the remaining aliases in the loop still
        // register.
        try {
            dispatcher.register(builder);
            CommandCustom.LOGGER.info("Registered alias /{} → /{}", alias, original);
        } catch (Exception e) {
            CommandCustom.LOGGER.warn("Failed to register alias /{} → /{}: {}", alias, original, e.getMessage());
        }
    }

    /**
     * The target is parsed against the same dispatcher with the caller's source, so the original
     * command's own requirements still apply. Any parse or execution exception is sent to the
     * source as an error and yields 0.
     */
    private static int executeOriginal(class_2168 source, CommandDispatcher<class_2168> dispatcher, String command) {
        try {
            ParseResults<class_2168> parsed = dispatcher.parse(command, source);
            return dispatcher.execute(parsed);
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("§cError running command: " + e.getMessage()));
            return 0;
        }
    }
}
