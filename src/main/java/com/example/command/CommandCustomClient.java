package com.example.command;

import com.example.command.config.CommandConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_442;

/**
 * Command Custom - Client Entrypoint
 *
 * Injects a "Custom Command" button into the main menu that opens
 * the Command Custom GUI.
 */
public class CommandCustomClient implements ClientModInitializer {

    /**
     * The main entrypoint also runs on the client and loads the config too, so it is read twice at
     * startup. Each load replaces the in-memory map.
     */
    @Override
    public void onInitializeClient() {
        // Load configuration on client start
        CommandConfig.load();

        // Register a hook to inject the "Custom Command" button into the main menu
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // AFTER_INIT fires for every screen, so this type check limits the button to
            // class_442.
            if (screen instanceof class_442) {
                MainMenuButtonInjector.injectButton(screen, client);
            }
        });

        // Save config when the client stops
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> {
            // A single-player exit may also trigger the server stop hook. Each save rewrites the
            // whole file.
            CommandConfig.save();
        });
    }
}
