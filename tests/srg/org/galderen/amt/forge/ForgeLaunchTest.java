/*
 * Launches the game in a fresh Java process once per switch. It then checks, from the printed
 * lines, which of the sixteen Forge mixins were applied.
 */
package org.galderen.amt.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** The plugin's two switches as a user sets them: on the command line of a fresh game. */
class ForgeLaunchTest {
    static final String MIXINS = "org.galderen.amt.forge.mixin.";

    static Set<String> appliedWith(String property) throws Exception {
        // Reuses this JVM's java command and class path, and adds the loader named by the
        // amt.loader property as a Java agent. The error stream is merged so all output is read in
        // one pass before waiting.
        Process game = new ProcessBuilder(ProcessHandle.current().info().command().orElseThrow(),
            "-D" + property + "=true", "-javaagent:" + System.getProperty("amt.loader"),
            "-cp", System.getProperty("java.class.path"), "org.galderen.amt.loader.Launch")
            .redirectErrorStream(true).start();
        List<String> lines;
        try (BufferedReader out = game.inputReader()) {
            lines = out.lines().toList();
        }
        // A non-zero exit fails with the whole output as the message.
        assertEquals(0, game.waitFor(), String.join("\n", lines));
        Set<String> applied = new HashSet<>();
        // Each mixin line ends in " applied" or " not applied". The prefix and the " applied"
        // suffix are cut off to leave the simple class name.
        long listed = lines.stream().filter(line -> line.startsWith(MIXINS)).count();
        lines.stream().filter(line -> line.startsWith(MIXINS) && !line.endsWith(" not applied"))
            .forEach(line -> applied.add(line.substring(MIXINS.length(), line.length() - " applied".length())));
        assertEquals(16, listed, String.join("\n", lines));
        return applied;
    }

    @Test
    void flightProbeAppliesOnlyFlightRecoveryAndCreativeTarget() throws Exception {
        assertEquals(Set.of("FlightRecoveryMixin", "CreativeTargetMixin"), appliedWith("amt.flightProbe"));
    }

    @Test
    void flightBaselineAppliesAllButFlightRecovery() throws Exception {
        Set<String> applied = appliedWith("amt.flightBaseline");
        assertEquals(15, applied.size(), applied::toString);
        assertEquals(false, applied.contains("FlightRecoveryMixin"));
    }
}
