/*
 * Keeps an in-memory map from original command to alias and mirrors it to a pretty-printed JSON
 * file in the Fabric config directory. load replaces the whole map from disk, while addMapping and
 * removeMapping change it and rewrite the file at once. The lookup methods compare aliases
 * ignoring case. Strings passed through the mutators and lookups are normalized by trimming and
 * dropping one leading slash, but load keeps what it reads as is. Callers get a read-only view of
 * the live map.
 */
package com.example.command.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Command Custom — Config manager.
 *
 * Stores mappings in a JSON file in the config directory so they persist
 * across restarts.  Format:  {@code { "originalCommand": "customAlias", … }}
 */
public class CommandConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger("command-custom");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("command-custom.json");

    /**
     * load assigns a new map here rather than clearing the old one.
     */
    private static Map<String, String> commandMappings = new ConcurrentHashMap<>();

    public static Map<String, String> getCommandMappings() {
        // This is a view, not a copy: later puts show through it, but a view taken before a load
        // keeps pointing at the replaced map.
        return Collections.unmodifiableMap(commandMappings);
    }

    /**
     * Adds a mapping and saves it, unless the alias is already used by another command.
     */
    public static boolean addMapping(String originalCommand, String customAlias) {
        String normalizedOriginal = normalizeCommand(originalCommand);
        String normalizedAlias = normalizeCommand(customAlias);

        for (Map.Entry<String, String> entry : commandMappings.entrySet()) {
            // An alias is refused only when a different original owns it, e.g. with "tp"→"t"
            // stored, adding "/TP","T" succeeds but adding "kill","t" returns false.
            if (entry.getValue().equalsIgnoreCase(normalizedAlias)
                    && !entry.getKey().equalsIgnoreCase(normalizedOriginal)) {
                return false;
            }
        }

        commandMappings.put(normalizedOriginal, normalizedAlias);
        // Each successful add rewrites the whole file.
        save();
        return true;
    }

    public static void removeMapping(String originalCommand) {
        // The file is saved even when nothing was removed.
        commandMappings.remove(normalizeCommand(originalCommand));
        save();
    }

    public static boolean hasAlias(String customAlias) {
        String normalized = normalizeCommand(customAlias);
        return commandMappings.values().stream().anyMatch(v -> v.equalsIgnoreCase(normalized));
    }

    public static Optional<String> getOriginalForAlias(String alias) {
        String normalized = normalizeCommand(alias);
        // If several originals share an alias, as a hand-edited file can make happen, findFirst
        // returns whichever the map yields first.
        return commandMappings.entrySet().stream()
                .filter(e -> e.getValue().equalsIgnoreCase(normalized))
                .map(Map.Entry::getKey)
                .findFirst();
    }

    private static String normalizeCommand(String cmd) {
        if (cmd == null) return "";
        cmd = cmd.trim();
        // Only one slash is removed, after trimming; the second trim handles space after it, e.g.
        // " / tp " becomes "tp".
        if (cmd.startsWith("/")) {
            cmd = cmd.substring(1);
        }
        return cmd.trim();
    }

    public static void load() {
        // A missing file gives an empty map, and nothing is written until a save.
        if (!Files.exists(CONFIG_PATH)) {
            commandMappings = new ConcurrentHashMap<>();
            return;
        }
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            Type type = new TypeToken<Map<String, String>>() {}.getType();
            Map<String, String> loaded = GSON.fromJson(reader, type);
            // Gson returns null for an empty file, so that case also falls back to an empty map.
            commandMappings = loaded != null ? new ConcurrentHashMap<>(loaded) : new ConcurrentHashMap<>();
            LOGGER.info("Loaded {} command mappings.", commandMappings.size());
        } catch (IOException | JsonParseException e) {
            // On a read or parse error all in-memory mappings are dropped, and the next save
            // overwrites the bad file.
            LOGGER.error("Failed to load command-custom config", e);
            commandMappings = new ConcurrentHashMap<>();
        }
    }

    public static void save() {
        // The writer truncates the existing file; an I/O failure is only logged, and the in-memory
        // map stays unchanged.
        try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
            GSON.toJson(commandMappings, writer);
        } catch (IOException e) {
            LOGGER.error("Failed to save command-custom config", e);
        }
    }
}
