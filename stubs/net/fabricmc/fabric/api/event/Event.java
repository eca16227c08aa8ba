// Stands in for Fabric API's Event: a list of listeners that the host calls.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

/**
 * An event; mods register listeners and the host calls each in order.
 */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    /** Adds a listener. */
    public void register(T listener) {
        listeners.add(listener);
    }

    /** The listeners, in the order registered. */
    public List<T> listeners() {
        return listeners;
    }
}
