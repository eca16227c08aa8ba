// Stands in for Fabric Loader's Environment annotation: marks code for one side.
package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class as meant for one side only.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Environment {
    EnvType value();
}
