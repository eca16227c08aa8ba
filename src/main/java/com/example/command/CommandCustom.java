package com.example.command;

import com.example.command.config.CommandConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Command Custom - Main Mod Class
 *
 * This mod allows users to create custom aliases for any Minecraft command.
 */
public class CommandCustom implements ModInitializer {
    public static final String MOD_ID = "command-custom";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Command Custom Mod initialized!");

        // Load configuration
        CommandConfig.load();

        // Register Brigadier commands when server starts
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            // Aliases are built from whatever mappings are in memory when the server starts, so
            // the load above must run first.
            CustomCommandManager.registerCustomCommands(server.method_3734().method_9235(), server);
            ListCommand.register(server.method_3734().method_9235());
        });

        // Save config on server stop
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // This saves on shutdown, while addMapping and removeMapping also save on every
            // change.
            LOGGER.info("Command Custom: Server stopping, saving config.");
            CommandConfig.save();
        });
    }
}
