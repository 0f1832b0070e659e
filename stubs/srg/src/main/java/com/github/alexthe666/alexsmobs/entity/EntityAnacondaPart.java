// Stand-in for the host mod's EntityAnacondaPart, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EntityAnacondaPart extends Entity {
    private UUID parentId;

    public EntityAnacondaPart(Level level) {
        super(level);
    }

    public UUID getParentId() {
        return parentId;
    }

    public void setParent(Entity parent) {
        parentId = parent == null ? null : parent.m_20148_();
    }

    /** Looks the parent up in the level by its id. */
    public Entity getParent() {
        return parentId == null ? null : m_9236_().entity(parentId);
    }
}
