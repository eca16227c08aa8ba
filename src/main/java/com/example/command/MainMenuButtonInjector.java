package com.example.command;

import com.example.command.screen.CommandCustomScreen;

import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Injects the "Custom Command" button into the Minecraft main menu.
 */
public class MainMenuButtonInjector {

    /**
     * Injects the button into the given title screen.
     *
     * @param screen the title screen
     * @param client the Minecraft client instance
     */
    public static void injectButton(class_437 screen, class_310 client) {
        // The button has a fixed size of 110 by 20 at x=10, and its y is field_22790 minus 58.
        int btnWidth = 110;
        int btnHeight = 20;
        int btnX = 10;
        int btnY = screen.field_22790 - 58;

        // The screen that received the button is passed as the parent of the new
        // CommandCustomScreen.
        class_4185 button = class_4185.method_46430(
                        class_2561.method_43470("§bCustom Command"),
                        btn -> client.method_1507(new CommandCustomScreen(screen)))
                .method_46434(btnX, btnY, btnWidth, btnHeight)
                .method_46431();

        // Adding it to this list places the button among the screen's widgets.
        Screens.getButtons(screen).add(button);
    }
}
