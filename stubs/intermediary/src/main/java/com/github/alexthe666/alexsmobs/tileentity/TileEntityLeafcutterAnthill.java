// Stand-in for the host mod's anthill block entity, written from this mod's callers.
package com.github.alexthe666.alexsmobs.tileentity;

import net.minecraft.class_2586;

public class TileEntityLeafcutterAnthill extends class_2586 {
}
