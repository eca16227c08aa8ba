package com.example.command;

import java.util.Arrays;
import java.util.List;

/**
 * A list of Minecraft commands and common sub-commands.
 */
public class MinecraftCommands {

    /**
     * The master list of all available Minecraft commands, populated at class initialization.
     */
    public static final List<String> ALL_COMMANDS = Arrays.asList(
            // Chat & Communication
            "help", "list", "say", "me", "msg", "tell", "teammsg", "tm", "w",

            // World & Environment
            "gamemode creative", "gamemode survival", "gamemode adventure", "gamemode spectator",
            "gamemode 0", "gamemode 1", "gamemode 2", "gamemode 3",
            "difficulty peaceful", "difficulty easy", "difficulty normal", "difficulty hard",
            "time set day", "time set night", "time set noon", "time set midnight", "time add",
            "time query daytime", "time query gametime", "time query day",
            "weather clear", "weather rain", "weather thunder",
            "gamerule", "setworldspawn", "spawnpoint", "worldborder get", "worldborder set", "worldborder add", "worldborder center", "worldborder damage", "worldborder warning",

            // Player & Entity Manipulation
            "tp", "teleport", "kill", "give", "summon", "effect give", "effect clear", "enchant",
            "xp add", "xp set", "xp query", "experience add", "experience set", "experience query",
            "attribute", "data get", "data merge", "data modify", "data remove",
            "item give", "item replace", "item modify",

            // Management & Server Control
            "team add", "team remove", "team empty", "team join", "team leave", "team list", "team modify",
            "scoreboard objectives add", "scoreboard objectives remove", "scoreboard objectives list", "scoreboard objectives modify", "scoreboard objectives setdisplay",
            "scoreboard players get", "scoreboard players set", "scoreboard players add", "scoreboard players remove", "scoreboard players reset", "scoreboard players list", "scoreboard players operation", "scoreboard players enable",
            "bossbar add", "bossbar remove", "bossbar get", "bossbar set", "bossbar list",
            "title", "subtitle", "actionbar", "tellraw", "playsound", "stopsound", "particle",

            // Building & Structures
            "setblock", "fill", "fillbiome", "clone", "place", "place feature", "place jigsaw", "place structure", "place template",
            "locate structure", "locate biome", "locate poi",
            "loot give", "loot spawn", "loot insert", "loot replace entity", "loot replace block",

            // Advanced Command Blocks & Scripting
            "function", "schedule function", "schedule clear", "execute", "return", "run",

            // Utility & Debug
            "ride", "spectate", "clear", "op", "deop", "ban", "ban-ip", "banlist", "pardon", "pardon-ip",
            "kick", "whitelist add", "whitelist remove", "whitelist list", "whitelist on", "whitelist off", "whitelist reload",
            "save-all", "save-off", "save-on", "stop", "restart", "reload",
            "perf", "debug", "publish", "seed",

            // Game Mode Specific & Defaults
            "defaultgamemode creative", "defaultgamemode survival", "defaultgamemode adventure", "defaultgamemode spectator",

            // Miscellaneous
            "tag add", "tag remove", "tag list",
            "advancement grant", "advancement revoke",
            "recipe give", "recipe take",
            "random",
            "return value",

            // Research & Technical
            "tick", "tick freeze", "tick step", "tick unfreeze", "tick rate", "jfr", "perf start", "perf stop"
    );
}
