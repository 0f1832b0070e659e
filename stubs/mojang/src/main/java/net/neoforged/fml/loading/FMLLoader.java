// Stand-in for NeoForge's FMLLoader, written from this mod's callers (core.AmtForgeMixinPlugin looks
// for this class file).
package net.neoforged.fml.loading;

public final class FMLLoader {
    private FMLLoader() {
    }
}
