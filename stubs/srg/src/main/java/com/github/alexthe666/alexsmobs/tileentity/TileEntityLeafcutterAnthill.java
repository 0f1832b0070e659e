// Stand-in for the host mod's TileEntityLeafcutterAnthill, written from this mod's callers.
package com.github.alexthe666.alexsmobs.tileentity;

import net.minecraft.world.level.block.entity.BlockEntity;

public class TileEntityLeafcutterAnthill extends BlockEntity {
}
