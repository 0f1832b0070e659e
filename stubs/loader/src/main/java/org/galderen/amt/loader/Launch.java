// Stand-in for starting the game: reports what the loader loaded, then loads every mixin target.
package org.galderen.amt.loader;

/**
 * Runs no game: it reports what Loader did and exits 1 when the audit fails.
 */
public final class Launch {
    private Launch() {
    }

    public static void main(String[] arguments) {
        System.out.println("mod id: " + Loader.modId());
        for (Object entry : Loader.entryPoints()) {
            System.out.println("entry point: " + entry.getClass().getName() + " constructed"
                    + (Loader.initialized() ? " and initialized" : ""));
        }
        try {
            Loader.audit();
        } catch (RuntimeException failure) {
            failure.printStackTrace();
            System.exit(1);
        }
        for (String mixin : Loader.mixins()) {
            System.out.println(mixin + (Loader.applied().contains(mixin) ? " applied" : " not applied"));
        }
    }
}
