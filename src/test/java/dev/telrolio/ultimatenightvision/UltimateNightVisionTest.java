/*
 * Runs the plugin end to end on the Server class. Each test starts a server on a temporary folder,
 * sometimes writing config.yml first, then feeds it command lines. It checks what players and the
 * logger printed into one shared buffer. The buffer is never cleared, so most checks look only at
 * its tail.
 */
package dev.telrolio.ultimatenightvision;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UltimateNightVisionTest {

    /**
     * ON is the line printed when Steve gains night vision at amplifier 0 with no particles and no
     * icon; OFF is the line printed when that effect is removed.
     */
    static final String ON = on("Steve", false, false), OFF = "Steve - NIGHT_VISION\n",
            ENABLED = "Steve: §8[§bNV§8] §aNight vision enabled.\n";

    @TempDir
    Path dir;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    static String on(String player, boolean particles, boolean icon) {
        return player + " + PotionEffect[getType=NIGHT_VISION, getDuration=2147483647, getAmplifier=0, isAmbient=false, "
                + "hasParticles=" + particles + ", hasIcon=" + icon + "]\n";
    }

    Path config() {
        return dir.resolve("UltimateNightVision/config.yml");
    }

    /** Starts the server on dir, after writing config.yml when config is not null. */
    Server start(String config) throws Exception {
        if (config != null) Files.writeString(Files.createDirectories(config().getParent()).resolve("config.yml"), config);
        return new Server(new PrintStream(bytes, true, UTF_8), dir.toFile());
    }

    String run(Server server, String... lines) throws IOException {
        server.run(new StringReader(String.join("\n", lines)));
        return bytes.toString(UTF_8);
    }

    @Test
    void startWritesConfigAndBothCommandsAnswer() throws Exception {
        // With the default config, joining prints nothing, and console /nv and /unv each get the
        // player-only reply, so both labels reach the executor.
        assertEquals("[UltimateNightVision] UltimateNightVision has been enabled!\n"
                + "§8[§bNV§8] §cOnly for players.\n".repeat(2),
                run(start(null), "join Steve", "console /nv", "console /unv"));
        assertArrayEquals(getClass().getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(config()));
        assertNull(UltimateNightVision.getInstance());
    }

    @Test
    void startMergesMissingKeysAndApplyOnJoinEnables() throws Exception {
        assertTrue(run(start("apply-on-join: true\neffects:\n  show-icon: false\n"), "join Steve").endsWith(ON));
        assertTrue(Files.readString(config()).startsWith("apply-on-join: true\neffects:\n  show-icon: false\n  show-particles: false\n"));
        // After the file's timestamp is set back, starting again on a complete config must not
        // rewrite the file.
        Files.setLastModifiedTime(config(), FileTime.fromMillis(0));
        start(null);
        assertEquals(0, Files.getLastModifiedTime(config()).toMillis());
    }

    @Test
    void nvTogglesAndTabCompletesReload() throws Exception {
        // Each /nv prints the effect change before its message; "Re" completes to reload and "x"
        // completes to nothing.
        assertTrue(run(start(null), "join Steve", "Steve /nv", "Steve /nv", "tab Steve /unv Re", "tab Steve /nv x")
                .endsWith(ON + ENABLED + OFF + "Steve: §8[§bNV§8] §cNight vision disabled.\n[reload]\n[]\n"));
    }

    @Test
    void reloadMergesAndReappliesToEnabledOnlinePlayers() throws Exception {
        Server server = start(null);
        // After start, show-icon is changed to true and apply-on-join is dropped from the file;
        // the reload must use the new icon value and write the dropped key back.
        Files.writeString(config(), Files.readString(config()).replace("icon: false", "icon: true").replace("apply-on-join: false\n", ""));
        // Offline Bob gets nothing on reload, while Steve's effect is reapplied with an icon.
        // Bob's toggle survives, so his respawn clears the old effect and the plugin adds the new
        // one.
        assertTrue(run(server, "join Steve", "join Alex", "join Bob", "Bob /nv", "quit Bob", "Steve /nv",
                "console /unv reload", "join Bob", "respawn Bob").endsWith(ON + ENABLED + on("Steve", false, true)
                + "§8[§bNV§8] §aConfiguration reloaded and synced.\nBob - NIGHT_VISION\n" + on("Bob", false, true)));
        assertTrue(Files.readString(config()).contains("apply-on-join: false"));
    }

    @Test
    void respawnWorldChangeAndMilkApplyTheEffectAgain() throws Exception {
        // Milk clears effects only after the consume event has run. So the ON that follows the
        // milk's OFF must come from a task run within the 20 ticks after that line. Alex and bread
        // print nothing.
        assertTrue(run(start(null), "join Steve", "join Alex", "Steve /nv", "respawn Steve", "respawn Alex", "world Steve",
                "drink Steve BREAD", "drink Steve MILK_BUCKET", "drink Alex MILK_BUCKET")
                .endsWith(ON + ENABLED + OFF + ON + ON + OFF + ON));
    }

    @Test
    void settingsReachTheirSlotsAndMilkCanClear() throws Exception {
        // With prevent-milk-removal false, milk removes the effect for good.
        assertTrue(run(start("effects:\n  show-particles: true\n  prevent-milk-removal: false\n"),
                "join Steve", "Steve /nv", "drink Steve MILK_BUCKET").endsWith(on("Steve", true, false) + ENABLED + OFF));
    }
}
