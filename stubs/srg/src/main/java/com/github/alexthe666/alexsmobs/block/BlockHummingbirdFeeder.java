// Stand-in for the host mod's BlockHummingbirdFeeder, written from this mod's callers.
package com.github.alexthe666.alexsmobs.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockHummingbirdFeeder extends Block {
    public static final Property<Integer> CONTENTS = new Property<>();

    public BlockHummingbirdFeeder() {
        super("hummingbird_feeder");
    }
}
