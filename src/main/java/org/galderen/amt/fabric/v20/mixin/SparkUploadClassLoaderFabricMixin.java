/*
 * Around each handleUpload call in SamplerModule, the HEAD hook stores the thread's context class
 * loader in a ThreadLocal and sets the context loader to the one that loaded SamplerModule. The
 * RETURN hook reads the stored loader on the same thread, puts it back and clears the entry.
 * @Pseudo lets the mixin apply even when the target class is absent.
 */
package org.galderen.amt.fabric.v20.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "me.lucko.spark.common.command.modules.SamplerModule", remap = false)
abstract class SparkUploadClassLoaderFabricMixin {
    private static final ThreadLocal<ClassLoader> AMT_PREVIOUS_CONTEXT_CLASS_LOADER = new ThreadLocal<>();

    @Inject(method = "handleUpload", at = @At("HEAD"), remap = false)
    private void amt$useSparkClassLoaderForUpload(CallbackInfo ci) {
        Thread thread = Thread.currentThread();
        AMT_PREVIOUS_CONTEXT_CLASS_LOADER.set(thread.getContextClassLoader());
        // At runtime this is the SamplerModule instance, so getClass() names the target class and
        // yields its own loader.
        thread.setContextClassLoader(this.getClass().getClassLoader());
    }

    @Inject(method = "handleUpload", at = @At("RETURN"), remap = false)
    private void amt$restoreContextClassLoaderAfterUpload(CallbackInfo ci) {
        Thread thread = Thread.currentThread();
        ClassLoader previous = AMT_PREVIOUS_CONTEXT_CLASS_LOADER.get();
        if (previous != null) {
            thread.setContextClassLoader(previous);
        }
        // remove() runs even when nothing was restored, so a reused thread carries no stale loader
        // into its next call.
        AMT_PREVIOUS_CONTEXT_CLASS_LOADER.remove();
    }
}
