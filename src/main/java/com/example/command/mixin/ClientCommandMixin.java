package com.example.command.mixin;

import com.example.command.config.CommandConfig;

import java.util.Optional;

import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Mixin intercepting outgoing command strings in ClientPlayNetworkHandler.
 * If the first word matches a custom alias, replace it with the original command.
 */
@Mixin(class_634.class)
public abstract class ClientCommandMixin {

    /**
     * Modify the 'command' argument of sendCommand(String).
     */
    @ModifyVariable(method = "sendCommand", at = @At("HEAD"), argsOnly = true)
    private String commandCustom_redirectCommand(String command) {
        // A null command is passed through unchanged, so this handler never throws before the
        // target method runs.
        if (command == null) return null;

        // command arrives WITHOUT the leading "/"
        String[] parts    = command.split("\\s+", 2);
        String   firstWord = parts[0];

        Optional<String> original = CommandConfig.getOriginalForAlias(firstWord);
        if (original.isPresent()) {
            String replacement = original.get();
            // The limit of 2 keeps everything after the first whitespace intact. For example, "tp
            // a  b" gives the word "tp" and the rest "a  b". Only that first gap is reduced to one
            // space.
            if (parts.length > 1) {
                replacement += " " + parts[1];
            }
            return replacement;
        }
        return command;
    }
}
