// Stands in for Minecraft's ClickableWidget (class_339): a widget with a box, a label and focus.
package net.minecraft;

/**
 * A widget on a screen: where it is, what it says, and whether it has focus.
 */
public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    protected final class_2561 message;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** Whether the point lies on the widget. */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /** A click; true when the widget takes it. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return isMouseOver(mouseX, mouseY);
    }

    /** A typed character. */
    public void charTyped(char character) {
    }

    /** A pressed key. */
    public boolean keyPressed(int keyCode) {
        return false;
    }

    /** Whether the widget has focus. */
    public boolean method_25370() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    /** Prints the widget: its kind, label, box and focus. */
    public void render(class_332 context) {
        context.widget(describe() + " at " + x + "," + y + " size " + width + "x" + height
                + (focused ? " focused" : ""));
    }

    protected abstract String describe();
}
