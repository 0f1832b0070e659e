/*
 * Swaps the current thread's context class loader while spark's SamplerModule.handleUpload runs.
 * The HEAD injection saves the old loader and installs SamplerModule's own, and the RETURN
 * injection puts the saved one back. Pseudo lets the mixin load when spark is absent, and remap is
 * off because the target's names are not Minecraft ones.
 */
package org.galderen.amt.fabric.v21.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "me/lucko/spark/common/command/modules/SamplerModule", remap = false)
abstract class SparkUploadClassLoaderFabricMixin {
    /**
     * The slot is per thread, so uploads running on different threads keep separate saved loaders.
     */
    private static final ThreadLocal<ClassLoader> AMT_PREVIOUS_CONTEXT_CLASS_LOADER = new ThreadLocal<>();

    @Inject(method = "handleUpload", at = @At("HEAD"), remap = false)
    private void amt$useSparkClassLoaderForUpload(CallbackInfo ci) {
        Thread thread = Thread.currentThread();
        AMT_PREVIOUS_CONTEXT_CLASS_LOADER.set(thread.getContextClassLoader());
        // getClass() runs on the SamplerModule instance, so this is the loader of that class, not
        // of the mixin.
        thread.setContextClassLoader(getClass().getClassLoader());
    }

    @Inject(method = "handleUpload", at = @At("RETURN"), remap = false)
    private void amt$restoreContextClassLoaderAfterUpload(CallbackInfo ci) {
        Thread thread = Thread.currentThread();
        ClassLoader previous = AMT_PREVIOUS_CONTEXT_CLASS_LOADER.get();
        // Only a saved non-null loader is written back; remove() clears the slot either way.
        if (previous != null) {
            thread.setContextClassLoader(previous);
        }
        AMT_PREVIOUS_CONTEXT_CLASS_LOADER.remove();
    }
}
