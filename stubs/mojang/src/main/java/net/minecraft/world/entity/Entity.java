// Stand-in for Minecraft's Entity (Mojang names), written from this mod's callers.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/**
 * Constructing an entity adds it to the level here; in Minecraft it joins only when added, for
 * example by addFreshEntity.
 */
public class Entity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private Vec3 position = new Vec3(0, 0, 0);
    private boolean removed;
    protected float eyeHeight;
    public float xRot;
    public float xRotO;
    public boolean horizontalCollision;
    public boolean verticalCollision;

    public Entity(Level level) {
        this.level = level;
        level.entities.add(this);
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
        level.entities.remove(this);
    }

    public Vec3 position() {
        return position;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position);
    }

    public double distanceToSqr(double x, double y, double z) {
        return position.distanceToSqr(new Vec3(x, y, z));
    }

    public float getEyeHeight() {
        return eyeHeight;
    }

    public boolean isInWater() {
        return level.getBlockState(blockPosition()).getBlock() == Blocks.WATER;
    }

    public float getXRot() {
        return xRot;
    }

    /** Moves along x, then z, then y; an axis whose step would enter a non-empty block stays. */
    public void move(double dx, double dy, double dz) {
        // Tests only the block holding the destination point, ignoring the entity's size;
        // Minecraft collides its whole bounding box.
        boolean x = step(dx, 0, 0);
        boolean z = step(0, 0, dz);
        horizontalCollision = !x || !z;
        verticalCollision = !step(0, dy, 0);
    }

    private boolean step(double dx, double dy, double dz) {
        Vec3 next = new Vec3(position.x + dx, position.y + dy, position.z + dz);
        if (!level.isEmptyBlock(BlockPos.containing(next))) {
            return false;
        }
        position = next;
        return true;
    }
}
