// Stands in for Minecraft's ClientPlayNetworkHandler (class_634): sends the player's chat commands to the server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * The client's side of the connection; a command goes to the server as the player.
 */
public class class_634 {
    private final MinecraftServer server;
    private final class_2168 player;

    public class_634(MinecraftServer server, class_2168 player) {
        this.server = server;
        this.player = player;
    }

    /** Sends a command typed in chat, without its leading slash. */
    public void sendCommand(String command) {
        server.method_3734().execute(player, command);
    }
}
