// Stands in for the game's start: Fabric Loader loads the mod, then the client plays the lines of standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

/**
 * Starts the game in the folder given as the first argument ({@code run} by default) and reads one
 * player action a line from standard input until {@code quit} or the end of input.
 */
public class Main {
    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        // The folder is taken as a bare first argument here; Minecraft's Main reads it from the
        // --gameDir option.
        class_310 client = start(Path.of(args.length > 0 ? args[0] : "run"), out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            out.println("> " + line);
            if (!client.input(line)) break;
        }
        client.stop();
    }

    /** Loads the mod (once a process), then starts a client on a new server, printing to {@code out}. */
    public static class_310 start(Path gameDir, PrintStream out) throws IOException, ReflectiveOperationException {
        FabricLoader.launch(gameDir);
        return new class_310(out);
    }
}
