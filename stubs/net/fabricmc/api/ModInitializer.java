// Stands in for Fabric Loader's ModInitializer: the "main" entrypoint.
package net.fabricmc.api;

/**
 * A mod's common entrypoint, run once at start.
 */
public interface ModInitializer {
    void onInitialize();
}
