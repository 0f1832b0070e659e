/*
 * Fabric mod entry point; onInitialize does no work and registers nothing.
 */
package org.galderen.amt.fabric;

import net.fabricmc.api.ModInitializer;

public final class AlexsMobsTweaksFabric implements ModInitializer {
    @Override
    public void onInitialize() {
    }
}
