// Stand-in for the host mod's hummingbird feeder block, written from this mod's callers.
package com.github.alexthe666.alexsmobs.block;

import net.minecraft.class_2248;
import net.minecraft.class_2758;

public class BlockHummingbirdFeeder extends class_2248 {
    public static final class_2758 CONTENTS = new class_2758();

    public BlockHummingbirdFeeder() {
        super("hummingbird_feeder");
    }
}
