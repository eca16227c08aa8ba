// Stands in for Mod Menu's ModMenuApi: the "modmenu" entrypoint.
package com.terraformersmc.modmenu.api;

/**
 * What Mod Menu asks of a mod: the factory of its config screen.
 */
public interface ModMenuApi {
    /**
     * This is abstract here; Mod Menu gives it a default that returns a factory of null screens.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
