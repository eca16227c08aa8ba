// Stands in for Minecraft's TextFieldWidget (class_342): one line of editable text.
package net.minecraft;

import java.util.function.Consumer;

/**
 * A one-line text field; typing and Backspace edit its end.
 */
public class class_342 extends class_339 {
    private static final int KEY_BACKSPACE = 259;

    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /** Sets the longest text it holds. */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    /** Sets the text shown while it is empty. */
    public void method_47404(class_2561 placeholder) {
    }

    /** Sets what is told each change of the text. */
    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    /** Sets the text, cut to the max length. */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) changedListener.accept(this.text);
    }

    /** The text. */
    public String method_1882() {
        return text;
    }

    @Override
    public void charTyped(char character) {
        if (text.length() < maxLength) method_1852(text + character);
    }

    @Override
    public boolean keyPressed(int keyCode) {
        if (keyCode != KEY_BACKSPACE || text.isEmpty()) return false;
        method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    protected String describe() {
        return "field \"" + message.getString() + "\" = \"" + text + "\"";
    }
}
