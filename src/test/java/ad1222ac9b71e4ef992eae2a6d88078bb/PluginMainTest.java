/*
 * Each test runs with System.out swapped for an in-memory buffer, so every line that
 * StandInPlayer, the console sender and Bukkit.dispatchCommand print is captured in order. enable
 * writes an optional config.yml into the temporary plugins folder and loads the plug-in, type
 * clears the buffer and feeds command lines to StandInServer.runCommand, and lines splits what was
 * printed. StandInServer keeps its command table in static maps, so each enable re-registers every
 * command name and later commands reach the newly loaded plug-in.
 */
package ad1222ac9b71e4ef992eae2a6d88078bb;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.standin.StandInPlayer;
import org.bukkit.standin.StandInServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Loads PluginMain as the stand-in server does, types commands as a player and reads what the
 * player and the console were sent.
 */
class PluginMainTest {

    /**
     * JUnit gives each test a fresh folder, so a config.yml written or edited in one test never
     * reaches another.
     */
    @TempDir
    File plugins;

    /**
     * Shared by every print within a test; type resets it so each call returns only its own lines.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    private PrintStream systemOut;

    @BeforeEach
    void captureOutput() throws Exception {
        // Kept so restoreOutput can put the real stream back; otherwise later tests would print
        // into this buffer.
        systemOut = System.out;
        // UTF-8 keeps the § colour signs intact, and lines decodes with the same charset.
        System.setOut(new PrintStream(output, true, "UTF-8"));
    }

    @AfterEach
    void restoreOutput() {
        System.setOut(systemOut);
    }

    @Test
    void enablingWritesDefaultConfigAndSendsBanner() throws Exception {
        // With no config written, the plug-in has to copy its own config.yml, which must match the
        // test resource byte for byte.
        enable(null);

        assertArrayEquals(Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI())),
                Files.readAllBytes(configFile()));
        assertEquals(Arrays.asList("console <- message: §b§lQuickEffects §7>> §bLoaded 0.0.5§7!",
                "console <- message: §b§lQuickEffects §7>> §bPotion effects loding§7!"), lines());
    }

    /**
     * Columns are the typed command, the Bukkit effect type, the name used in chat and the name
     * used in titles. 3456000 ticks is 2 days: 2 × 86400 s × 20 ticks.
     */
    @ParameterizedTest
    @CsvSource({"luck, LUCK, luck, Luck", "jump, JUMP, jump, Jump", "haste, FAST_DIGGING, haste, Haste",
            "healthboost, HEALTH_BOOST, health boost, Health Boost", "absorption, ABSORPTION, absorption, Absorption",
            "regeneration, REGENERATION, regeneration, Regeneration",
            "fireresistance, FIRE_RESISTANCE, fire resistance, Fire Resistance",
            "strength, INCREASE_DAMAGE, strength, Strength", "nightvision, NIGHT_VISION, night vision, Night Vision",
            "speed, SPEED, speed, Speed"})
    void bareCommandTogglesItsEffect(String command, String type, String name, String title) throws Exception {
        enable(null);

        // The same command typed twice turns the effect on and then off; the two halves print in
        // different orders.
        assertEquals(Arrays.asList("Steve <- message: §aYou enabled §f" + name + "§a.",
                "Steve <- title: '', subtitle: '§a" + title + " enabled', 20/80/20 ticks",
                "Steve <- effect added: " + type + " amplifier 0, 3456000 ticks, ambient true, particles false, icon true",
                "Steve <- sound: ENTITY_PLAYER_LEVELUP 1.0 1.0",
                "Steve <- message: §cYou disabled §f" + name + "§c.",
                "Steve <- sound: BLOCK_FIRE_EXTINGUISH 1.0 1.0",
                "Steve <- title: '', subtitle: '§c" + title + " disabled', 20/80/20 ticks",
                "Steve <- effect removed: " + type), type(player("world", "qe." + command), command, command));
    }

    @Test
    void chosenLevelNeedsItsOwnNode() throws Exception {
        enable(null);

        // Level 3 is sent as amplifier 2, one below the typed number.
        assertEquals(Arrays.asList("Steve <- title: '', subtitle: '§aSpeed 3 enabled', 20/80/20 ticks",
                "Steve <- effect added: SPEED amplifier 2, 3456000 ticks, ambient true, particles false, icon true",
                "Steve <- sound: ENTITY_PLAYER_LEVELUP 1.0 1.0"),
                type(player("world", "qe.speed", "qe.speed.3"), "speed 3"));
        // Without the level node the refusal names the exact node that is lacking.
        assertEquals(Arrays.asList("Steve <- message: §cYou do not have permission. §7Lacking §cqe.speed.3",
                "Steve <- sound: ENTITY_VILLAGER_NO 1.0 1.0"), type(player("world", "qe.speed"), "speed 3"));
    }

    @Test
    void bareCommandNeedsBaseNode() throws Exception {
        enable(null);

        // A level node alone does not stand in for the base node.
        assertEquals(Arrays.asList("Steve <- message: §cYou do not have permission.",
                "Steve <- sound: ENTITY_VILLAGER_NO 1.0 1.0"), type(player("world", "qe.luck.1"), "luck"));
    }

    @Test
    void unlistedWorldAndTextArgumentApplyNothing() throws Exception {
        enable(null);

        // The shipped config does not list the world "creative".
        assertEquals(Arrays.asList("Steve <- message: §cEffects are not enabled in this world.",
                "Steve <- sound: ENTITY_VILLAGER_NO 1.0 1.0"), type(player("creative", "qe.luck"), "luck"));
        // A non-numeric level prints nothing at all, even with both nodes held.
        assertEquals(Collections.emptyList(), type(player("world", "qe.luck", "qe.luck.3"), "luck abc"));
    }

    @Test
    void followUpCommandsRunAsConsoleOnlyWhenEnabled() throws Exception {
        // Only commands_enabled differs between the two loads below; %player% is replaced by the
        // player's name.
        String config = "Enable_worlds: [world]\nEnable_sound: ENTITY_PLAYER_LEVELUP\n"
                + "command_executed: ['give %player% diamond', 'say hi %player%']\ncommands_enabled: ";

        enable(config + "true");
        assertEquals(Arrays.asList("console runs: give Steve diamond", "console runs: say hi Steve"),
                consoleRuns(type(player("world", "qe.luck"), "luck")));

        // Writes over the same config.yml, and the new load replaces the registered command
        // owners.
        enable(config + "false");
        // Only unregistered command lines are printed as "console runs: ".
        assertEquals(Collections.emptyList(), consoleRuns(type(player("world", "qe.luck"), "luck")));
    }

    @Test
    void reloadReadsEditedConfig() throws Exception {
        enable(null);
        StandInPlayer steve = player("world", "qe.luck");
        // Turns luck on, so the luck typed after the reload turns it off and shows the edited
        // text.
        type(steve, "luck");

        // Edits the file on disk only; the plug-in sees the change once qereload has run.
        Files.write(configFile(), new String(Files.readAllBytes(configFile()), UTF_8).replace("You disabled", "Now off:").getBytes(UTF_8));

        // Only the reload notice and the first toggle message are compared.
        assertEquals(Arrays.asList("Steve <- message: §b§lQuickEffects §7>> §bReloaded!", "Steve <- message: §cNow off: §fluck§c."),
                type(steve, "qereload", "luck").subList(0, 2));
    }

    /**
     * Writes config, when given, as the data folder's config.yml, then loads and enables the
     * plug-in through the stand-in server.
     */
    private void enable(String config) throws Exception {
        if (config != null) {
            // The temporary folder starts empty, so the data folder must be made before writing.
            configFile().getParent().toFile().mkdirs();
            Files.write(configFile(), config.getBytes(UTF_8));
        }
        // The test class loader holds plugin.yml and the plug-in classes that load reads.
        StandInServer.load(getClass().getClassLoader(), plugins);
    }

    private Path configFile() {
        // The data folder name comes from plugin.yml's name entry, which is QuickEffects here.
        return plugins.toPath().resolve("QuickEffects/config.yml");
    }

    private StandInPlayer player(String world, String... permissions) {
        return new StandInPlayer("Steve", world, Arrays.asList(permissions));
    }

    /**
     * The lines printed while the player types the command lines.
     */
    private List<String> type(StandInPlayer player, String... commandLines) throws Exception {
        output.reset();
        for (String commandLine : commandLines) {
            // A command nobody registered makes runCommand return false and prints nothing.
            StandInServer.runCommand(player, commandLine);
        }
        return lines();
    }

    private List<String> lines() throws Exception {
        return new BufferedReader(new StringReader(output.toString("UTF-8"))).lines().collect(Collectors.toList());
    }

    private List<String> consoleRuns(List<String> lines) {
        return lines.stream().filter(line -> line.startsWith("console runs: ")).collect(Collectors.toList());
    }
}
