/*
 * Tests the shader-switching mod end to end by running the launcher in a separate JVM on a
 * temporary game directory, sending one stdin line per client tick and checking what it prints and
 * saves. Each test first builds shaderpacks or config files under gameDir, then calls run. The
 * output goes through actionBar, which keeps only action-bar messages without their prefix, while
 * savedConfig reads back the config/iris.properties that the mod wrote.
 */
package com.ss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts the launcher in a fresh JVM per run, as a player would: the mod keeps static state. */
class SeamlessShadersTest {
    @TempDir
    Path gameDir;

    @Test
    void rightArrowReachesTheModAndNamesThePackOnTheActionBar() throws Exception {
        Files.createDirectories(gameDir.resolve("shaderpacks"));
        Files.createFile(gameDir.resolve("shaderpacks/Sunrise.zip"));

        assertEquals(List.of("Shader: Sunrise.zip"), actionBar(run("right")));
    }

    @Test
    void rightArrowGoesThroughPacksInNameOrderSavesTheChoiceAndTheNextStartCarriesOnFromIt() throws Exception {
        packs();

        // The "look around" line is a tick with no key press, so it adds no message and leaves the
        // position unchanged.
        assertEquals(List.of("Shader: a.zip", "Shader: b-folder", "Shader: c.zip"),
                actionBar(run("right", "look around", "right", "right")));
        Properties saved = savedConfig();
        assertEquals("c.zip", saved.getProperty("shaderPack"));
        assertEquals("true", saved.getProperty("enableShaders"));

        // The second start begins at the saved c.zip, the last pack, so its first press wraps to None.
        assertEquals(List.of("Shader: None"), actionBar(run("right")));
        saved = savedConfig();
        assertEquals("(internal)", saved.getProperty("shaderPack"));
        assertEquals("false", saved.getProperty("enableShaders"));
    }

    @Test
    void leftArrowWrapsFromNoneToTheLastPackThenGoesBack() throws Exception {
        packs();

        // With no saved config, the start is None, so the first Left wraps to the last pack by
        // name.
        assertEquals(List.of("Shader: c.zip", "Shader: b-folder"), actionBar(run("left", "left")));
    }

    @Test
    void aConfigThatIrisCannotReadEndsInARedChatLine() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/iris.properties"), "shaderPack=\\uZZZZ");

        assertTrue(run("right").contains("[chat] Failed to switch shader. Check logs for details."));
    }

    /**
     * Entries are created out of name order to show that the mod sorts them, and notes.txt is
     * expected never to appear.
     */
    private void packs() throws IOException {
        Path packs = Files.createDirectories(gameDir.resolve("shaderpacks"));
        Files.createFile(packs.resolve("c.zip"));
        Files.createDirectory(packs.resolve("b-folder"));
        Files.createFile(packs.resolve("a.zip"));
        Files.createFile(packs.resolve("notes.txt"));
    }

    private String run(String... lines) throws Exception {
        Process launcher = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", "target/classes", "Launcher", gameDir.toString())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Closing stdin gives the launcher end of input, which ends its read loop and lets the
        // process exit.
        try (OutputStream in = launcher.getOutputStream()) {
            in.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        // Stdout is read fully before waitFor so that a full pipe cannot block the child, and
        // stderr is inherited so it needs no second reader.
        String out = new String(launcher.getInputStream().readAllBytes());
        assertEquals(0, launcher.waitFor(), out);
        return out;
    }

    private static List<String> actionBar(String out) {
        return out.lines().filter(line -> line.startsWith("[action bar] "))
                .map(line -> line.substring("[action bar] ".length())).collect(Collectors.toList());
    }

    private Properties savedConfig() throws IOException {
        Properties config = new Properties();
        try (Reader in = Files.newBufferedReader(gameDir.resolve("config/iris.properties"))) {
            config.load(in);
        }
        return config;
    }
}
