// Stands in for Minecraft's TitleScreen (class_442): the main menu, with no widgets of its own.
package net.minecraft;

/**
 * The main menu.
 */
public class class_442 extends class_437 {
    public class_442() {
        super(class_2561.method_43470("Minecraft"));
    }
}
