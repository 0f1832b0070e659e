// Stand-in for Minecraft's BeaconBlockEntity (SRG names), written from this mod's callers.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;

public class BeaconBlockEntity extends BlockEntity {
    public final List<Object> beamSections = new ArrayList<>();

    public List<Object> m_58702_() {
        return beamSections;
    }
}
