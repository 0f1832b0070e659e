// Stand-in for Minecraft's Player (Mojang names), written from this mod's callers.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public boolean creative;
    public boolean spectator;

    public Player(Level level) {
        super(level);
    }

    public boolean isCreative() {
        return creative;
    }

    public boolean isSpectator() {
        return spectator;
    }
}
