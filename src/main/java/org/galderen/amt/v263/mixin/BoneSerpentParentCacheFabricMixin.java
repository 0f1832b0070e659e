/*
 * Caches the resolved parent entity on each bone serpent body part, so repeated server-side
 * getParent calls can return it without the original lookup. The head hook cancels with the cached
 * entity when it is still valid. Otherwise the original method runs and the return hook records
 * its result, null included. setParent overwrites the cache before its own body runs.
 */
package org.galderen.amt.v263.mixin;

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
abstract class BoneSerpentParentCacheFabricMixin {
    @Unique private Entity amt$cachedParent;
    /**
     * UUID captured with the cached entity, so a part whose parent id has since changed does not
     * get a stale entity.
     */
    @Unique private UUID amt$cachedParentId;

    @Inject(method = "getParent", at = @At("HEAD"), cancellable = true, remap = false)
    private void amt$useCachedParent(CallbackInfoReturnable<Entity> callback) {
        EntityBoneSerpentPart part = (EntityBoneSerpentPart) (Object) this;
        UUID parentId = part.getParentId();
        Entity parent = this.amt$cachedParent;
        // All checks must pass: server side, a stored id equal to both the part's parent id and
        // the entity's UUID, the entity not removed, and the same level as the part.
        if (!part.level().isClientSide() && parent != null && parentId != null
            && parentId.equals(this.amt$cachedParentId) && parentId.equals(parent.getUUID())
            && !parent.isRemoved() && parent.level() == part.level()) {
            callback.setReturnValue(parent);
        }
    }

    @Inject(method = "getParent", at = @At("RETURN"), remap = false)
    private void amt$cacheResolvedParent(CallbackInfoReturnable<Entity> callback) {
        // Not reached after a cache hit, since the head cancel returns early; a null parent leaves
        // both fields null.
        Entity parent = callback.getReturnValue();
        this.amt$cachedParent = parent;
        this.amt$cachedParentId = parent == null ? null : parent.getUUID();
    }

    @Inject(method = "setParent", at = @At("HEAD"), remap = false)
    private void amt$cacheAssignedParent(Entity parent, CallbackInfo callback) {
        // Keeps the cache in step with an explicitly assigned parent, including a null assignment.
        this.amt$cachedParent = parent;
        this.amt$cachedParentId = parent == null ? null : parent.getUUID();
    }
}
