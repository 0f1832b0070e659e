// Stand-in for the Fabric API's ModInitializer, written from this mod's callers.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
