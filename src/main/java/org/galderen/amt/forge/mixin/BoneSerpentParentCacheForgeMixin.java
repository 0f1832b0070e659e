/*
 * Caches the parent of each EntityBoneSerpentPart so getParent can skip its original body. The
 * cache is filled by setParent before that method runs and by the result of each getParent that
 * runs in full. A HEAD hit cancels the call with the cached entity, and the RETURN hook then does
 * not fire. Any failed check lets the original resolve the parent, which is then cached.
 */
package org.galderen.amt.forge.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityBoneSerpentPart;

import java.util.UUID;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EntityBoneSerpentPart.class, remap = false)
abstract class BoneSerpentParentCacheForgeMixin {
    @Unique private Entity amt$cachedParent;
    @Unique private UUID amt$cachedParentId;

    @Inject(method = "getParent", at = @At("HEAD"), cancellable = true, remap = false)
    private void amt$useCachedParent(CallbackInfoReturnable<Entity> cir) {
        EntityBoneSerpentPart part = (EntityBoneSerpentPart) (Object) this;
        UUID parentId = part.getParentId();
        Entity cached = this.amt$cachedParent;
        // Reuse requires a level whose f_46443_ is false, a non-null cache, a parent id equal to
        // both the stored id and the cached entity's m_20148_(), a cached entity that is not
        // m_213877_(), and the same level as the part.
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
        // Storing the id alongside the entity lets the HEAD check notice when getParentId() has
        // since changed.
        this.amt$cachedParentId = parent == null ? null : parent.m_20148_();
    }

    @Inject(method = "setParent", at = @At("HEAD"), remap = false)
    private void amt$cacheAssignedParent(Entity parent, CallbackInfo ci) {
        this.amt$cachedParent = parent;
        this.amt$cachedParentId = parent == null ? null : parent.m_20148_();
    }
}
