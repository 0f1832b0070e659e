// Stand-in for spark's SamplerModule, written from this mod's callers: the upload resolves its
// classes through the thread's context class loader.
package me.lucko.spark.common.command.modules;

public class SamplerModule {
    public boolean uploaded;

    public void handleUpload() {
        try {
            Class.forName(SamplerModule.class.getName(), false, Thread.currentThread().getContextClassLoader());
            uploaded = true;
        } catch (ClassNotFoundException e) {
            uploaded = false;
        }
    }
}
