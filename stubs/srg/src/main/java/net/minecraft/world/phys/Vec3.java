// Stand-in for Minecraft's Vec3 (SRG names), written from this mod's callers.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public final class Vec3 {
    public final double f_82479_, f_82480_, f_82481_;

    public Vec3(double x, double y, double z) {
        f_82479_ = x;
        f_82480_ = y;
        f_82481_ = z;
    }

    public static Vec3 m_82512_(BlockPos p) {
        return new Vec3(p.m_123341_() + 0.5D, p.m_123342_() + 0.5D, p.m_123343_() + 0.5D);
    }

    public double m_82557_(Vec3 o) {
        double dx = f_82479_ - o.f_82479_, dy = f_82480_ - o.f_82480_, dz = f_82481_ - o.f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_82554_(Vec3 o) {
        return Math.sqrt(m_82557_(o));
    }
}
