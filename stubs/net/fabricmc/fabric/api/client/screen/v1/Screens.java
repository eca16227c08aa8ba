// Stands in for Fabric API's Screens: a screen's own widget list.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.List;

import net.minecraft.class_339;
import net.minecraft.class_437;

/**
 * Access to a screen's widgets.
 */
public final class Screens {
    private Screens() {
    }

    /** The screen's widget list itself: a widget added here is drawn and clicked. */
    public static List<class_339> getButtons(class_437 screen) {
        return screen.children();
    }
}
