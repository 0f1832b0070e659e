/*
 * Caches the parent entity of an EntityAnacondaPart so getParent can skip its own lookup. The HEAD
 * hook returns the cached entity only when every check below holds. Otherwise getParent runs and
 * the RETURN hook stores its result. setParent also refreshes the cache, so an assigned parent can
 * be reused at once, and both fields are always written together.
 */
package org.galderen.amt.fabric.v20.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityAnacondaPart;

import java.util.UUID;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EntityAnacondaPart.class, remap = false)
abstract class AnacondaParentCacheFabricMixin {
    /**
     * Last parent seen, paired with the id it had when stored; null means nothing is cached.
     */
    @Unique
    private class_1297 amt$cachedParent;
    @Unique
    private UUID amt$cachedParentId;

    @Inject(method = "getParent", at = @At("HEAD"), cancellable = true, remap = false)
    private void amt$useCachedParent(CallbackInfoReturnable<class_1297> callbackInfo) {
        EntityAnacondaPart self = (EntityAnacondaPart) (Object) this;
        UUID parentId = self.getParentId();
        class_1297 cachedParent = this.amt$cachedParent;
        // A hit needs all of these: the level's field_9236 is false, an entity is cached, the
        // part's parentId is non-null and equals both the stored id and the entity's current
        // method_5667, method_31481 is false for the entity, and it is the same level object as
        // the part. Any failed check falls through to the lookup.
        if (!self.method_37908().field_9236
            && cachedParent != null
            && parentId != null
            && parentId.equals(this.amt$cachedParentId)
            && parentId.equals(cachedParent.method_5667())
            && !cachedParent.method_31481()
            && cachedParent.method_37908() == self.method_37908()) {
            callbackInfo.setReturnValue(cachedParent);
        }
    }

    @Inject(method = "getParent", at = @At("RETURN"), remap = false)
    private void amt$cacheResolvedParent(CallbackInfoReturnable<class_1297> callbackInfo) {
        class_1297 parent = callbackInfo.getReturnValue();
        this.amt$cachedParent = parent;
        // A null result clears both fields.
        this.amt$cachedParentId = parent == null ? null : parent.method_5667();
    }

    @Inject(method = "setParent", at = @At("HEAD"), remap = false)
    private void amt$cacheAssignedParent(class_1297 parent, CallbackInfo callbackInfo) {
        this.amt$cachedParent = parent;
        this.amt$cachedParentId = parent == null ? null : parent.method_5667();
    }
}
