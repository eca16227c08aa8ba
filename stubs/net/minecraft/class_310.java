// Stands in for Minecraft's MinecraftClient (class_310): one player on an integrated server, driven by text input.
package net.minecraft;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.PrintStream;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

/**
 * The game client at a fixed scaled size. Each input line stands for the player's keyboard and mouse;
 * after each screen action the current screen is rendered as text.
 */
public class class_310 {
    private static final int WIDTH = 427;
    private static final int HEIGHT = 240;

    /** The integrated server. */
    public final MinecraftServer server = new MinecraftServer();
    final class_327 textRenderer = new class_327();
    private final PrintStream out;
    private final class_634 networkHandler;
    private class_437 currentScreen;
    private int mouseX = -1, mouseY = -1;

    /** Starts the server, joins it as the player and opens the title screen. */
    public class_310(PrintStream out) {
        this.out = out;
        server.start();
        networkHandler = new class_634(server, new class_2168("Player", out));
        method_1507(new class_442());
        render();
    }

    /** Shows a screen: it is set up at the client's size, then AFTER_INIT fires. */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        screen.init(this, WIDTH, HEIGHT);
        ScreenEvents.AFTER_INIT.listeners().forEach(listener -> listener.afterInit(this, screen, WIDTH, HEIGHT));
    }

    /**
     * Takes one input line: {@code /command}, {@code click X Y}, {@code type TEXT}, {@code key CODE},
     * {@code scroll X Y AMOUNT}, {@code modmenu} or {@code quit}. Returns false on quit.
     */
    public boolean input(String line) {
        String[] words = line.trim().split(" ");
        switch (words[0]) {
            case "quit" -> {
                return false;
            }
            case "click" -> {
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
                currentScreen.method_25402(mouseX, mouseY, 0);
            }
            case "type" -> line.stripLeading().substring(4).strip().chars()
                    .forEach(c -> currentScreen.charTyped((char) c));
            case "key" -> currentScreen.method_25404(Integer.parseInt(words[1]), 0, 0);
            case "scroll" -> {
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
                currentScreen.method_25401(mouseX, mouseY, 0, Double.parseDouble(words[3]));
            }
            case "modmenu" -> method_1507(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)
                    .get(0).getModConfigScreenFactory().create(currentScreen));
            default -> {
                if (line.startsWith("/")) {
                    networkHandler.sendCommand(line.substring(1));
                } else if (!line.isBlank()) {
                    out.println("unknown input: " + line);
                }
                return true;
            }
        }
        render();
        return true;
    }

    /** Prints the current screen: its title, each widget and each string drawn. */
    private void render() {
        out.println("== " + class_327.plain(currentScreen.getTitle().getString()) + " ==");
        currentScreen.method_25394(new class_332(out), mouseX, mouseY, 0);
    }

    /** Stops the client: CLIENT_STOPPING fires, then the server stops. */
    public void stop() {
        ClientLifecycleEvents.CLIENT_STOPPING.listeners().forEach(listener -> listener.onClientStopping(this));
        server.stop();
    }
}
