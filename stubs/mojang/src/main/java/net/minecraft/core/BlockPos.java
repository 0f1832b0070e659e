// Stand-in for Minecraft's BlockPos (Mojang names), written from this mod's callers.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.Vec3;

/**
 * betweenClosed fills a list of separate positions; Minecraft's reuses one mutable position, which
 * callers must copy with immutable() to keep.
 */
public record BlockPos(int x, int y, int z) {
    public static BlockPos containing(Vec3 vec) {
        return new BlockPos((int) Math.floor(vec.x), (int) Math.floor(vec.y), (int) Math.floor(vec.z));
    }

    /** Every position of the box, x outermost, z innermost. */
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        List<BlockPos> all = new ArrayList<>();
        for (int x = Math.min(a.x, b.x); x <= Math.max(a.x, b.x); x++) {
            for (int y = Math.min(a.y, b.y); y <= Math.max(a.y, b.y); y++) {
                for (int z = Math.min(a.z, b.z); z <= Math.max(a.z, b.z); z++) {
                    all.add(new BlockPos(x, y, z));
                }
            }
        }
        return all;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public double distSqr(BlockPos other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** 26 bits of x, 26 of z, 12 of y. */
    public long asLong() {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (y & 0xFFFL);
    }

    public BlockPos immutable() {
        return this;
    }
}
