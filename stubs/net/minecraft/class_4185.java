// Stands in for Minecraft's ButtonWidget (class_4185), its builder and its press action.
package net.minecraft;

/**
 * A button that runs its press action when clicked.
 */
public class class_4185 extends class_339 {
    private final PressAction onPress;

    private class_4185(int x, int y, int width, int height, class_2561 message, PressAction onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /** Starts a button with its label and press action. */
    public static Builder method_46430(class_2561 message, PressAction onPress) {
        return new Builder(message, onPress);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!super.mouseClicked(mouseX, mouseY, button)) return false;
        onPress.onPress(this);
        return true;
    }

    @Override
    protected String describe() {
        return "button \"" + class_327.plain(message.getString()) + "\"";
    }

    /** What a button does when pressed. */
    public interface PressAction {
        void onPress(class_4185 button);
    }

    /** Builds a button. */
    public static class Builder {
        private final class_2561 message;
        private final PressAction onPress;
        private int x, y, width, height;

        Builder(class_2561 message, PressAction onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** Sets position and size. */
        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** The button. */
        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
