// Stand-in for spark's SamplerModule, written from this mod's callers.
package me.lucko.spark.common.command.modules;

public class SamplerModule {
    /** The loader the last upload resolved its classes with. */
    public ClassLoader uploadLoader;

    public void handleUpload() {
        this.uploadLoader = Thread.currentThread().getContextClassLoader();
    }
}
