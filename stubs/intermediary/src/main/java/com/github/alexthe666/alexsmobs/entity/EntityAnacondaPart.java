// Stand-in for the host mod's anaconda body part, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1937;

public class EntityAnacondaPart extends class_1297 {
    private UUID parentId;

    public EntityAnacondaPart(class_1937 level) {
        super(level);
    }

    public UUID getParentId() {
        return parentId;
    }

    public void setParent(class_1297 parent) {
        this.parentId = parent == null ? null : parent.method_5667();
    }

    /** Looks the parent up in the level on every call. */
    public class_1297 getParent() {
        return method_37908().field_9236 || parentId == null ? null : method_37908().entity(parentId);
    }
}
