// Stands in for Fabric Loader: reads fabric.mod.json, applies its mixins and creates its entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.launch.StandInMixinService;

/**
 * Loads the mod found on the class path, once a process, for a game folder.
 */
public final class FabricLoader {
    private static FabricLoader instance;

    private final Path gameDir;
    private final Map<String, List<Object>> entrypoints = new HashMap<>();

    private FabricLoader(Path gameDir) {
        this.gameDir = gameDir;
    }

    public static FabricLoader getInstance() {
        return instance;
    }

    /** The config folder under the game folder, made if missing. */
    public Path getConfigDir() {
        Path dir = gameDir.resolve("config");
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The entrypoint objects that fabric.mod.json names under {@code key}. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return entrypoints.getOrDefault(key, List.of()).stream().map(type::cast).toList();
    }

    /**
     * Loads the mod as Fabric does: applies the mixin configs that fabric.mod.json names, creates its
     * entrypoints, then runs main's onInitialize and client's onInitializeClient. Later calls do nothing.
     */
    public static synchronized void launch(Path gameDir) throws ReflectiveOperationException, IOException {
        if (instance != null) return;
        JsonObject mod;
        try (Reader reader = new InputStreamReader(
                FabricLoader.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        List<String> mixinConfigs = new ArrayList<>();
        mod.getAsJsonArray("mixins").forEach(config -> mixinConfigs.add(config.getAsString()));
        StandInMixinService.apply(mixinConfigs);

        instance = new FabricLoader(gameDir);
        for (Map.Entry<String, JsonElement> entry : mod.getAsJsonObject("entrypoints").entrySet()) {
            List<Object> objects = new ArrayList<>();
            for (JsonElement className : entry.getValue().getAsJsonArray()) {
                objects.add(Class.forName(className.getAsString()).getConstructor().newInstance());
            }
            instance.entrypoints.put(entry.getKey(), objects);
        }
        instance.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        instance.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }
}
