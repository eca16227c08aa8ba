// Stands in for Minecraft's MatrixStack (class_4587): a stack of translations.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A stack of offsets applied to what is drawn.
 */
public class class_4587 {
    private final Deque<float[]> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new float[3]);
    }

    /** Pushes a copy of the current offset. */
    public void method_22903() {
        stack.push(stack.peek().clone());
    }

    /** Moves the current offset. */
    public void method_46416(float x, float y, float z) {
        float[] top = stack.peek();
        top[0] += x;
        top[1] += y;
        top[2] += z;
    }

    /** Returns to the offset before the last push. */
    public void method_22909() {
        stack.pop();
    }

    /** The current offset. */
    public float[] offset() {
        return stack.peek();
    }
}
