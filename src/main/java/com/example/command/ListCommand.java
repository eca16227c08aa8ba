/*
 * Registers a server command that reports every alias mapping held by CommandConfig to the command
 * source. The handler reads the mappings each time it runs, not at registration, so aliases added
 * later while the server is running still show up. Output is a header with the count, one line per
 * mapping sorted by original command, and a footer.
 */
package com.example.command;

import com.example.command.config.CommandConfig;
import com.mojang.brigadier.CommandDispatcher;

import java.util.Map;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/**
 * Handles /command_custom_list — lists all current custom command aliases.
 */
public class ListCommand {

    /**
     * Registers the {@code /command_custom_list} command.
     *
     * @param dispatcher the server command dispatcher
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("command_custom_list")
                        .executes(ctx -> {
                            class_2168 source = ctx.getSource();
                            Map<String, String> mappings = CommandConfig.getCommandMappings();

                            // With no mappings only the notice line is sent and the command
                            // returns 0, so an empty list counts as zero results.
                            if (mappings.isEmpty()) {
                                source.method_9226(() ->
                                                class_2561.method_43470("§eCommand Custom §8| §7No custom commands configured yet."),
                                        false);
                                return 0;
                            }

                            // Header
                            source.method_9226(() ->
                                            class_2561.method_43470("§e§l--- Command Custom List (" + mappings.size() + " entries) ---"),
                                    false);

                            // Each entry: /original  →  /alias
                            mappings.entrySet().stream()
                                    .sorted(Map.Entry.comparingByKey())
                                    .forEach(entry -> {
                                        // Keys are the original commands and values the aliases;
                                        // sorting by key keeps the order stable, since the backing
                                        // map has no defined iteration order.
                                        String line = "§a/" + entry.getKey() + "  §8→  §b/" + entry.getValue();
                                        source.method_9226(() -> class_2561.method_43470(line), false);
                                    });

                            // Footer
                            source.method_9226(() ->
                                            class_2561.method_43470("§e§l-----------------------------------------"),
                                    false);

                            // The result is the number of entries listed, e.g. three mappings give
                            // 3.
                            return mappings.size();
                        })
        );
    }
}
