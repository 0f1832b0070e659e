/*
 * Swaps the current thread's context class loader around each handleUpload call in the
 * SamplerModule class. Pseudo lets the mixin load even when that class is absent. The HEAD
 * injection records the old loader in a ThreadLocal and installs the loader of the instance's own
 * class, which after mixing is SamplerModule's loader. The RETURN injection puts the recorded
 * loader back and clears the entry.
 */
package org.galderen.amt.forge.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "me.lucko.spark.common.command.modules.SamplerModule", remap = false)
abstract class SparkUploadClassLoaderForgeMixin {
    /**
     * Per thread, so uploads running on different threads each restore their own earlier loader;
     * holds a value only between HEAD and RETURN.
     */
    private static final ThreadLocal<ClassLoader> AMT_PREVIOUS_CONTEXT_CLASS_LOADER = new ThreadLocal<>();

    @Inject(method = "handleUpload", at = @At("HEAD"), remap = false)
    private void amt$useSparkClassLoaderForUpload(CallbackInfo ci) {
        Thread currentThread = Thread.currentThread();
        AMT_PREVIOUS_CONTEXT_CLASS_LOADER.set(currentThread.getContextClassLoader());
        currentThread.setContextClassLoader(this.getClass().getClassLoader());
    }

    @Inject(method = "handleUpload", at = @At("RETURN"), remap = false)
    private void amt$restoreContextClassLoaderAfterUpload(CallbackInfo ci) {
        Thread currentThread = Thread.currentThread();
        ClassLoader previousContextClassLoader = AMT_PREVIOUS_CONTEXT_CLASS_LOADER.get();
        // Skips restoring when HEAD left no loader; remove() then drops the entry so the thread
        // keeps no reference to it.
        if (previousContextClassLoader != null) {
            currentThread.setContextClassLoader(previousContextClassLoader);
        }
        AMT_PREVIOUS_CONTEXT_CLASS_LOADER.remove();
    }
}
