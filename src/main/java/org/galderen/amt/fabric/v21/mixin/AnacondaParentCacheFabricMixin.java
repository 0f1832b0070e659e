/*
 * Caches the entity that EntityAnacondaPart.getParent last returned or that setParent last
 * received, so that repeated getParent calls can skip the method's own lookup. The HEAD hook
 * cancels getParent with the cached entity only if this holds: field_9236 of the part's world is
 * false and the cache still matches. The RETURN hook runs only when the method's own body runs and
 * records its result, including null.
 */
package org.galderen.amt.fabric.v21.mixin;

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
    @Unique
    private class_1297 amt$cachedParent;

    @Unique
    private UUID amt$cachedParentId;

    @Inject(method = "getParent", at = @At("HEAD"), cancellable = true, remap = false)
    private void amt$useCachedParent(CallbackInfoReturnable<class_1297> callback) {
        EntityAnacondaPart self = (EntityAnacondaPart) (Object) this;
        UUID parentId = self.getParentId();
        class_1297 cachedParent = this.amt$cachedParent;
        // A cache hit needs three ids to agree: getParentId(), the id saved at caching time, and
        // the cached entity's method_5667. It also needs method_31481 false and the same world
        // object. A null parentId never hits.
        if (!self.method_37908().field_9236
            && cachedParent != null
            && parentId != null
            && parentId.equals(this.amt$cachedParentId)
            && parentId.equals(cachedParent.method_5667())
            && !cachedParent.method_31481()
            && cachedParent.method_37908() == self.method_37908()) {
            callback.setReturnValue(cachedParent);
        }
    }

    @Inject(method = "getParent", at = @At("RETURN"), remap = false)
    private void amt$cacheResolvedParent(CallbackInfoReturnable<class_1297> callback) {
        class_1297 parent = callback.getReturnValue();
        this.amt$cachedParent = parent;
        this.amt$cachedParentId = parent == null ? null : parent.method_5667();
    }

    @Inject(method = "setParent", at = @At("HEAD"), remap = false)
    private void amt$cacheAssignedParent(class_1297 parent, CallbackInfo callback) {
        this.amt$cachedParent = parent;
        this.amt$cachedParentId = parent == null ? null : parent.method_5667();
    }
}
