/*
 * Caches the entity that EntityBoneSerpentPart.getParent last returned or that setParent was
 * given, so later getParent calls can skip the lookup in the method's body. The HEAD hook returns
 * the cached entity and cancels the call only when field_9236 of the part's world is false and the
 * cache still fits. Otherwise the body runs and the RETURN hook stores whatever it returned, null
 * included.
 */
package org.galderen.amt.fabric.v21.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityBoneSerpentPart;

import java.util.UUID;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EntityBoneSerpentPart.class, remap = false)
abstract class BoneSerpentParentCacheFabricMixin {
    @Unique
    private class_1297 amt$cachedParent;

    @Unique
    private UUID amt$cachedParentId;

    @Inject(method = "getParent", at = @At("HEAD"), cancellable = true, remap = false)
    private void amt$useCachedParent(CallbackInfoReturnable<class_1297> callback) {
        EntityBoneSerpentPart self = (EntityBoneSerpentPart) (Object) this;
        UUID parentId = self.getParentId();
        class_1297 cachedParent = this.amt$cachedParent;
        // The cached entity counts only if getParentId() equals both the stored id and the
        // entity's current method_5667, method_31481 is false and both share one world object. A
        // null id skips the cache.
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
