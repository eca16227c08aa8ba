// Stands in for Minecraft's ServerCommandSource (class_2168): who runs a command, and where its answers go.
package net.minecraft;

import java.io.PrintStream;
import java.util.function.Supplier;

/**
 * The player or console running a command; its feedback and errors are printed as chat lines.
 */
public class class_2168 {
    private final String name;
    private final PrintStream out;

    public class_2168(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    /** Sends feedback to the source. */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        out.println("[chat] " + feedback.get().getString());
    }

    /** Sends an error to the source. */
    public void method_9213(class_2561 message) {
        out.println("[chat] " + message.getString());
    }
}
