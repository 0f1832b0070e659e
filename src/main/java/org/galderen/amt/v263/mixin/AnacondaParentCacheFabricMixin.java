/*
 * Keeps the last resolved parent entity on each anaconda body part, so server-side getParent calls
 * can skip the original lookup. The head hook returns the cached entity only while it is still
 * valid. Otherwise the original method runs and the return hook stores whatever it found,
 * including null. setParent refreshes the cache before its original body runs.
 */
package org.galderen.amt.v263.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityAnacondaPart;

import java.util.UUID;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EntityAnacondaPart.class, remap = false)
abstract class AnacondaParentCacheFabricMixin {
    @Unique private Entity amt$cachedParent;
    /**
     * UUID of the cached entity at the time it was stored; it is compared with the part's current
     * parent id to detect a reassigned parent.
     */
    @Unique private UUID amt$cachedParentId;

    @Inject(method = "getParent", at = @At("HEAD"), cancellable = true, remap = false)
    private void amt$useCachedParent(CallbackInfoReturnable<Entity> callback) {
        EntityAnacondaPart part = (EntityAnacondaPart) (Object) this;
        UUID parentId = part.getParentId();
        Entity parent = this.amt$cachedParent;
        // Reuse needs the server side, a stored id that matches both the part's parent id and the
        // entity's own UUID, an entity that is not removed, and the same level. A client-side call
        // or any mismatch falls through to the original lookup.
        if (!part.level().isClientSide() && parent != null && parentId != null
            && parentId.equals(this.amt$cachedParentId) && parentId.equals(parent.getUUID())
            && !parent.isRemoved() && parent.level() == part.level()) {
            callback.setReturnValue(parent);
        }
    }

    @Inject(method = "getParent", at = @At("RETURN"), remap = false)
    private void amt$cacheResolvedParent(CallbackInfoReturnable<Entity> callback) {
        // Runs only when the original body returns, not after a cache hit cancels at the head. A
        // null result clears both fields.
        Entity parent = callback.getReturnValue();
        this.amt$cachedParent = parent;
        this.amt$cachedParentId = parent == null ? null : parent.getUUID();
    }

    @Inject(method = "setParent", at = @At("HEAD"), remap = false)
    private void amt$cacheAssignedParent(Entity parent, CallbackInfo callback) {
        this.amt$cachedParent = parent;
        this.amt$cachedParentId = parent == null ? null : parent.getUUID();
    }
}
