// Stand-in for the mod loader's start: the Java agent entry that runs before the game's main.
package org.galderen.amt.loader;

import java.lang.instrument.Instrumentation;

public final class Agent {
    private Agent() {
    }

    public static void premain(String arguments, Instrumentation instrumentation) throws Exception {
        Loader.start(instrumentation);
    }
}
