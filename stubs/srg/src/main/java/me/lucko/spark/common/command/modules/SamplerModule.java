// Stand-in for spark's SamplerModule, written from this mod's callers.
package me.lucko.spark.common.command.modules;

public class SamplerModule {
    public Class<?> uploader;

    /** The upload finds spark's classes through the thread's context class loader. */
    public void handleUpload() throws ClassNotFoundException {
        uploader = Class.forName(SamplerModule.class.getName(), false, Thread.currentThread().getContextClassLoader());
    }
}
