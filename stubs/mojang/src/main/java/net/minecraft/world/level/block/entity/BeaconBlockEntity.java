// Stand-in for Minecraft's BeaconBlockEntity (Mojang names), written from this mod's callers: the
// beam sections as their colours.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;

public class BeaconBlockEntity extends BlockEntity {
    private final List<Integer> beamSections = new ArrayList<>();

    public List<Integer> getBeamSections() {
        return beamSections;
    }
}
