// Stand-in for the host mod's bone serpent body part, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EntityBoneSerpentPart extends Entity {
    private UUID parentId;

    public EntityBoneSerpentPart(Level level) {
        super(level);
    }

    public UUID getParentId() {
        return parentId;
    }

    public void setParent(Entity parent) {
        parentId = parent == null ? null : parent.getUUID();
    }

    /** Looks the parent up among the level's entities by its id. */
    public Entity getParent() {
        return parentId != null && level() instanceof ServerLevel server ? server.getEntity(parentId) : null;
    }
}
