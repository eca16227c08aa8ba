package com.example.command;

import com.example.command.screen.CommandCustomScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Mod Menu integration — lets users open the Command Custom config
 * screen directly from the Mod Menu "Config" button.
 */
@Environment(EnvType.CLIENT)
public class CommandCustomModMenu implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The constructor reference receives the parent screen that Mod Menu passes in.
        return CommandCustomScreen::new;
    }
}
