/*
 * Wraps spark's sampler upload handler. On entry it saves the thread's context class loader and
 * installs spark's own loader, and on return it puts the saved loader back. @Pseudo lets the mixin
 * be declared against a class that may be absent.
 */
package org.galderen.amt.v263.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "me.lucko.spark.common.command.modules.SamplerModule", remap = false)
abstract class SparkUploadClassLoaderFabricMixin {

    /**
     * Per thread, so one thread's saved loader never overwrites another's.
     */
    private static final ThreadLocal<ClassLoader> AMT_PREVIOUS_CONTEXT_CLASS_LOADER = new ThreadLocal<>();

    @Inject(method = "handleUpload", at = @At("HEAD"), remap = false)
    private void amt$useSparkClassLoaderForUpload(CallbackInfo ci) {
        Thread thread = Thread.currentThread();
        AMT_PREVIOUS_CONTEXT_CLASS_LOADER.set(thread.getContextClassLoader());
        // The mixin code runs inside SamplerModule, so this.getClass() is spark's class and its
        // loader is the one that loaded spark.
        thread.setContextClassLoader(this.getClass().getClassLoader());
    }

    @Inject(method = "handleUpload", at = @At("RETURN"), remap = false)
    private void amt$restoreContextClassLoaderAfterUpload(CallbackInfo ci) {
        Thread thread = Thread.currentThread();
        ClassLoader previous = AMT_PREVIOUS_CONTEXT_CLASS_LOADER.get();
        // With nothing saved, or with a null loader saved, the current context loader is left
        // unchanged.
        if (previous != null) {
            thread.setContextClassLoader(previous);
        }
        // Clearing the slot keeps the thread from holding a reference to the saved loader after
        // the upload.
        AMT_PREVIOUS_CONTEXT_CLASS_LOADER.remove();
    }
}
