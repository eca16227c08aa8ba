// Stands in for Fabric Loader's ClientModInitializer: the "client" entrypoint.
package net.fabricmc.api;

/**
 * A mod's client entrypoint, run once at start after the common ones.
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
