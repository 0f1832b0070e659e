// Stand-in for Minecraft's Player (SRG names), written from this mod's callers.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    public boolean creative, spectator;

    public Player(Level level) {
        super(level);
    }

    public boolean m_7500_() { return creative; }
    public boolean m_5833_() { return spectator; }
    public Inventory m_150109_() { return inventory; }
}
