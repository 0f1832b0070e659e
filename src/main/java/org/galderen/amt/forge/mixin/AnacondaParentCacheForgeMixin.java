/*
 * Adds a per-part cache to EntityAnacondaPart.getParent. setParent and every completed getParent
 * store the parent entity together with its m_20148_() id. The next getParent answers from that
 * cache when the checks hold; otherwise the original lookup runs and its RETURN hook refreshes the
 * cache. A cache hit returns from the HEAD hook, so the RETURN hook does not run for that call.
 */
package org.galderen.amt.forge.mixin;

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
abstract class AnacondaParentCacheForgeMixin {
    @Unique private Entity amt$cachedParent;
    @Unique private UUID amt$cachedParentId;

    @Inject(method = "getParent", at = @At("HEAD"), cancellable = true, remap = false)
    private void amt$useCachedParent(CallbackInfoReturnable<Entity> cir) {
        EntityAnacondaPart part = (EntityAnacondaPart) (Object) this;
        UUID parentId = part.getParentId();
        Entity cached = this.amt$cachedParent;
        // A hit needs all of these: the part's level has f_46443_ false, getParentId() equals both
        // the stored id and the cached entity's current id, the cached entity is not m_213877_(),
        // and it is in the part's level.
        if (!part.m_9236_().f_46443_
            && cached != null
            && parentId != null
            && parentId.equals(this.amt$cachedParentId)
            && parentId.equals(cached.m_20148_())
            && !cached.m_213877_()
            && cached.m_9236_() == part.m_9236_()) {
            cir.setReturnValue(cached);
        }
    }

    @Inject(method = "getParent", at = @At("RETURN"), remap = false)
    private void amt$cacheResolvedParent(CallbackInfoReturnable<Entity> cir) {
        Entity parent = cir.getReturnValue();
        this.amt$cachedParent = parent;
        // A null result also clears the stored id, so later HEAD checks fail until a non-null
        // parent is resolved or set.
        this.amt$cachedParentId = parent == null ? null : parent.m_20148_();
    }

    @Inject(method = "setParent", at = @At("HEAD"), remap = false)
    private void amt$cacheAssignedParent(Entity parent, CallbackInfo ci) {
        this.amt$cachedParent = parent;
        this.amt$cachedParentId = parent == null ? null : parent.m_20148_();
    }
}
