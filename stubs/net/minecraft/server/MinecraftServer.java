// Stands in for Minecraft's integrated server: its command manager and its start and stop events.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2170;

/**
 * The server the client plays on.
 */
public class MinecraftServer {
    private final class_2170 commandManager = new class_2170();

    /** The command manager. */
    public class_2170 method_3734() {
        return commandManager;
    }

    /** Starts the server: SERVER_STARTED fires. */
    public void start() {
        ServerLifecycleEvents.SERVER_STARTED.listeners().forEach(listener -> listener.onServerStarted(this));
    }

    /** Stops the server: SERVER_STOPPING fires. */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.listeners().forEach(listener -> listener.onServerStopping(this));
    }
}
