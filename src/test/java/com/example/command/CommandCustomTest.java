/*
 * Drives the started game through text input lines, with all output gathered in one buffer, to
 * check each feature as a player uses it: command aliases on the server and in chat, the list
 * command, the title-screen button, the config screen's edit and list tabs and the Mod Menu entry.
 * It then checks CommandConfig's own rules for normalising, conflicts and saving. A test calls
 * start first and play after it. FabricLoader.launch loads the mod only once per process, so start
 * deletes the config file and reloads CommandConfig so that no mappings carry over from an earlier
 * test.
 */
package com.example.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.command.config.CommandConfig;
import com.example.command.screen.CommandCustomScreen;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Each job through the started game, as a player sees it, then the rules beneath them.
 */
class CommandCustomTest {
    private static final Path GAME_DIR = Path.of("target", "test-game");
    private static final Path CONFIG = GAME_DIR.resolve("config").resolve("command-custom.json");

    /**
     * Gathers everything the client, the server and any console source print; play resets it so
     * that each call returns only the output of its own lines.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final PrintStream out = new PrintStream(output, true, StandardCharsets.UTF_8);
    /**
     * Stays null until start runs, so stop skips a test that failed before a client existed.
     */
    private class_310 client;

    /** Starts the game as the README's start does, with {@code mappings} (original, alias, …) saved first. */
    private void start(String... mappings) throws Exception {
        FabricLoader.launch(GAME_DIR);
        // Without this delete, mappings saved by an earlier test would still be in the file for
        // this one.
        Files.deleteIfExists(CONFIG);
        // Rereads the now missing file, which clears the static mappings that launch's single run
        // would otherwise keep across tests.
        CommandConfig.load();
        // Mappings come in pairs, the original at an even index and its alias after it, so
        // start("say", "shout") adds say → shout. An odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mappings.length; i += 2) CommandConfig.addMapping(mappings[i], mappings[i + 1]);
        client = Main.start(GAME_DIR, out);
    }

    /** Plays input lines and returns what they printed. */
    private String play(String... lines) {
        output.reset();
        // Screen actions reprint the whole screen, while slash commands print only their chat
        // lines.
        for (String line : lines) client.input(line);
        return output.toString(StandardCharsets.UTF_8);
    }

    @AfterEach
    void stop() {
        if (client != null) client.stop();
    }

    // ── Jobs ─────────────────────────────────────────────────────────────────

    @Test
    void aliasesSavedBeforeTheServerStartsRunTheirOriginal() throws Exception {
        start("say", "shout", "gamemode flying", "fly");
        class_2168 console = new class_2168("Server", out);
        output.reset();
        // Server commands take no leading slash.
        client.server.method_3734().execute(console, "shout hello there");
        // fly expands to "gamemode flying". The gamemode tree has no flying literal, so the
        // dispatcher leaves that word unread and the error quotes the original, which shows that
        // the alias was replaced before parsing.
        client.server.method_3734().execute(console, "fly");
        String said = output.toString(StandardCharsets.UTF_8);
        assertTrue(said.contains("[chat] [Server] hello there"), said);
        assertTrue(said.contains("[chat] §cError running command: Unknown or incomplete command: gamemode flying"), said);
    }

    @Test
    void listCommandShowsAliasesSortedByOriginal() throws Exception {
        start();
        assertTrue(play("/command_custom_list").contains("No custom commands configured yet."));
        CommandConfig.addMapping("say", "shout");
        CommandConfig.addMapping("gamemode creative", "creative");
        String listed = play("/command_custom_list");
        assertTrue(listed.contains("Command Custom List (2 entries)"), listed);
        // Sorting by original puts "gamemode creative" above "say".
        assertTrue(listed.indexOf("§a/gamemode creative  §8→  §b/creative") < listed.indexOf("§a/say  §8→  §b/shout"), listed);
    }

    @Test
    void titleButtonOpensScreenAndBackOrEscSavesAndReturns() throws Exception {
        start();
        // The button spans 10..120 by 182..202, so the click at 20,190 lands inside it.
        assertTrue(output.toString(StandardCharsets.UTF_8).contains("button \"Custom Command\" at 10,182 size 110x20"));
        assertTrue(play("click 20 190").contains("== Command Custom =="));
        // Leaving the screen, by the click at 170,220 here or by key 256 (GLFW's Escape) below, is
        // what writes the config file.
        assertTrue(play("click 170 220").contains("== Minecraft =="));
        assertTrue(Files.exists(CONFIG));
        Files.delete(CONFIG);
        play("click 20 190");
        assertTrue(play("key 256").contains("== Minecraft =="));
        assertTrue(Files.exists(CONFIG));
        // A one-element array lets the anonymous subclass change the count from inside its method.
        int[] backgrounds = {0};
        client.method_1507(new CommandCustomScreen(null) {
            @Override
            public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
                backgrounds[0]++;
            }
        });
        play("key 0");
        // The key 0 input causes exactly one render, so one call means the screen draws its
        // background once per frame.
        assertEquals(1, backgrounds[0]);
    }

    @Test
    void editTabSuggestsThenSavesTheMapping() throws Exception {
        start();
        // The click at 60,70 focuses the Original field. The suggestion rows start at y 86 and are
        // 13 apart.
        String suggested = play("click 20 190", "click 60 70", "type gamemode c");
        assertTrue(suggested.indexOf("\"/gamemode creative\" at 55,86") < suggested.indexOf("\"/defaultgamemode creative\" at 55,99"), suggested);
        assertTrue(play("click 60 88").contains("field \"Original\" = \"/gamemode creative\""));
        // The click at 230,70 focuses the alias field and the one at 170,92 saves.
        assertTrue(play("click 230 70", "type creative", "click 170 92").contains("Saved! /gamemode creative → /creative"));
        assertTrue(Files.readString(CONFIG).contains("\"gamemode creative\": \"creative\""));
        // The second save reports empty fields, so a successful save clears both fields.
        assertTrue(play("click 170 92").contains("Both fields must be filled!"));
    }

    @Test
    void listTabEditsAndRemovesRows() throws Exception {
        start("say", "shout", "gamemode creative", "creative");
        // The click at 230,22 opens the list tab. Its rows are sorted by original and spaced 33
        // apart.
        String rows = play("click 20 190", "click 230 22");
        assertTrue(rows.contains("\"/gamemode creative\" at 19,74") && rows.contains("\"/say\" at 19,107"), rows);
        String editing = play("click 370 84");
        assertTrue(editing.contains("Editing: /gamemode creative") && editing.contains("= \"/creative\""), editing);
        // The typed "2" is appended to the loaded alias, which gives creative2.
        play("click 230 70", "type 2", "click 170 92");
        assertEquals("creative2", CommandConfig.getCommandMappings().get("gamemode creative"));
        // The click at 393,84 is the first row's remove button, and 370,84 is its edit button.
        assertTrue(play("click 230 22", "click 393 84").contains("Removed: /gamemode creative"));
        assertEquals(Map.of("say", "shout"), CommandConfig.getCommandMappings());
    }

    @Test
    void modMenuOpensTheScreenOverTheCurrentOne() throws Exception {
        start();
        // The screen is made by the modmenu entrypoint's factory with the title screen as its
        // parent, and Escape returns there.
        assertTrue(play("modmenu").contains("== Command Custom =="));
        assertTrue(play("key 256").contains("== Minecraft =="));
    }

    @Test
    void chatAliasAddedAfterServerStartReachesServerAsOriginal() throws Exception {
        start();
        // This mapping is added after the server has started, yet chat still resolves it.
        CommandConfig.addMapping("gamemode", "gm");
        assertTrue(play("/gm creative").contains("[chat] Set own game mode to Creative Mode"));
    }

    // ── Rules ────────────────────────────────────────────────────────────────

    @Test
    void configNormalisesCommands() throws Exception {
        start();
        // Surrounding spaces and a leading slash are stripped from both sides.
        CommandConfig.addMapping(" /say hi ", "/greet ");
        assertEquals(Map.of("say hi", "greet"), CommandConfig.getCommandMappings());
        // Alias lookup ignores case and a leading slash.
        assertEquals(Optional.of("say hi"), CommandConfig.getOriginalForAlias("/GREET"));
        assertTrue(CommandConfig.hasAlias("greet"));
    }

    @Test
    void aliasConflictsAreRefusedOnlyForAnotherOriginal() throws Exception {
        start("say", "shout");
        // SHOUT clashes with shout regardless of case, so mapping it to a different original
        // fails.
        assertFalse(CommandConfig.addMapping("me", "SHOUT"));
        // Giving the same original again succeeds and leaves one entry.
        assertTrue(CommandConfig.addMapping("/say", "shout"));
        assertEquals(Map.of("say", "shout"), CommandConfig.getCommandMappings());
    }

    @Test
    void removalAndSaveLoadRoundTrip() throws Exception {
        start("say", "shout", "me", "emote");
        CommandConfig.removeMapping("/me");
        // Reloading from disk shows that removeMapping persisted the removal.
        CommandConfig.load();
        assertEquals(Map.of("say", "shout"), CommandConfig.getCommandMappings());
        // The file is cut off in the middle of the JSON, and load ends with an empty map rather
        // than throwing.
        Files.writeString(CONFIG, "{\"say\": ");
        CommandConfig.load();
        assertEquals(Map.of(), CommandConfig.getCommandMappings());
    }

    @Test
    void screenRefusesAnAliasAnotherCommandUses() throws Exception {
        // The alias shou is a prefix of shout, so a conflict must be an exact match.
        start("say", "shout", "ask", "shou");
        String refused = play("click 20 190", "click 60 70", "type me", "click 230 70", "type shout", "click 170 92");
        assertTrue(refused.contains("Alias '/shout' already used by /say!"), refused);
        assertFalse(CommandConfig.getCommandMappings().containsKey("me"));
        // Rows are sorted by original, so the first row is ask. Typing "t" turns its alias shou
        // into shout, which /say already uses, so the mapping stays unchanged.
        refused = play("click 230 22", "click 370 84", "click 60 70", "type x", "click 230 70", "type t", "click 170 92");
        assertTrue(refused.contains("Alias '/shout' already used by /say!"), refused);
        assertEquals("shou", CommandConfig.getCommandMappings().get("ask"));
    }
}
