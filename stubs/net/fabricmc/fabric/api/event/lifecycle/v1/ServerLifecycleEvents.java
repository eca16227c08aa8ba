// Stands in for Fabric API's ServerLifecycleEvents: server started and server stopping.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

/**
 * Events of the server's life.
 */
public final class ServerLifecycleEvents {
    /** Fired once the server is up. */
    public static final Event<ServerStarted> SERVER_STARTED = new Event<>();
    /** Fired when the server begins to stop. */
    public static final Event<ServerStopping> SERVER_STOPPING = new Event<>();

    private ServerLifecycleEvents() {
    }

    public interface ServerStarted {
        void onServerStarted(MinecraftServer server);
    }

    public interface ServerStopping {
        void onServerStopping(MinecraftServer server);
    }
}
