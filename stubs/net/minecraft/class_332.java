// Stands in for Minecraft's DrawContext (class_332): prints what is drawn instead of drawing it.
package net.minecraft;

import java.io.PrintStream;

/**
 * Writes each string and widget drawn, with its position, so that a person can read the screen.
 */
public class class_332 {
    private final PrintStream out;
    private final class_4587 matrices = new class_4587();
    private int[] scissor;

    public class_332(PrintStream out) {
        this.out = out;
    }

    /** Draws text centred on {@code centerX}. */
    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_25303(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color);
    }

    /** Draws text from {@code x}; text outside the scissor area is not seen. */
    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        x += (int) matrices.offset()[0];
        y += (int) matrices.offset()[1];
        if (scissor == null || (y >= scissor[1] && y < scissor[3])) {
            out.println("  text \"" + class_327.plain(text) + "\" at " + x + "," + y);
        }
    }

    /** Fills a rectangle; nothing to print. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    /** Limits what is seen to a rectangle. */
    public void method_44379(int x1, int y1, int x2, int y2) {
        scissor = new int[] {x1, y1, x2, y2};
    }

    /** Lifts the limit. */
    public void method_44380() {
        scissor = null;
    }

    /** The matrix stack. */
    public class_4587 method_51448() {
        return matrices;
    }

    /** Prints one widget line. */
    public void widget(String line) {
        out.println("  " + line);
    }
}
