// Stands in for Fabric API's ClientLifecycleEvents: client stopping.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

/**
 * Events of the client's life.
 */
public final class ClientLifecycleEvents {
    /** Fired when the client begins to stop. */
    public static final Event<ClientStopping> CLIENT_STOPPING = new Event<>();

    private ClientLifecycleEvents() {
    }

    public interface ClientStopping {
        void onClientStopping(class_310 client);
    }
}
