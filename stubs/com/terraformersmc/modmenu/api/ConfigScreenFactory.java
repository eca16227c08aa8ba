// Stands in for Mod Menu's ConfigScreenFactory: makes a config screen over a parent.
package com.terraformersmc.modmenu.api;

import net.minecraft.class_437;

/**
 * Makes a mod's config screen, which returns to {@code parent}.
 */
@FunctionalInterface
public interface ConfigScreenFactory<S extends class_437> {
    S create(class_437 parent);
}
