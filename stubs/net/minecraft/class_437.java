// Stands in for Minecraft's Screen (class_437): a titled list of widgets that takes the player's input.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen: its widgets get the clicks, the typed characters and the keys.
 */
public abstract class class_437 {
    protected final class_2561 title;
    /** The client showing the screen. */
    protected class_310 field_22787;
    /** The screen's scaled width and height. */
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** The screen's title. */
    public class_2561 getTitle() {
        return title;
    }

    /** Sets the screen up for a client and a size, then builds its widgets. */
    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.textRenderer;
        field_22789 = width;
        field_22790 = height;
        method_37067();
        method_25426();
    }

    /** Builds the widgets. */
    protected void method_25426() {
    }

    /** Adds a widget that is drawn and takes input. */
    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    /** Removes every widget. */
    protected void method_37067() {
        children.clear();
        focused = null;
    }

    /** The screen's own widget list. */
    public List<class_339> children() {
        return children;
    }

    /** Draws the background, then the widgets. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_339 widget : children) widget.render(context);
    }

    /** Draws the background; nothing to print. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** A click goes to the first widget that takes it, which then has focus. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 widget : children) {
            if (widget.mouseClicked(mouseX, mouseY, button)) {
                if (focused != null) focused.setFocused(false);
                focused = widget;
                widget.setFocused(true);
                return true;
            }
        }
        return false;
    }

    /** The mouse wheel; no widget here scrolls. */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Minecraft's screen passes the wheel to the child under the mouse.
        return false;
    }

    /** A key goes to the focused widget. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Esc reaches only the focused widget here, whereas Minecraft's screen closes itself on
        // Esc.
        return focused != null && focused.keyPressed(keyCode);
    }

    /** A typed character goes to the focused widget. */
    public void charTyped(char character) {
        if (focused != null) focused.charTyped(character);
    }

    /** Closes the screen; the screens here close themselves. */
    public void method_25419() {
    }

    /** Whether the game pauses under the screen. */
    public boolean method_25421() {
        return true;
    }
}
