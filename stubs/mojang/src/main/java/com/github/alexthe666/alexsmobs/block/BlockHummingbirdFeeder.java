// Stand-in for the host mod's hummingbird feeder block, written from this mod's callers.
package com.github.alexthe666.alexsmobs.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class BlockHummingbirdFeeder extends Block {
    public static final IntegerProperty CONTENTS = new IntegerProperty("contents");

    public BlockHummingbirdFeeder() {
        defaultState = defaultState.setValue(CONTENTS, 0);
    }
}
