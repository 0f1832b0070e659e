// Stand-in for Minecraft's ServerLevel (SRG names), written from this mod's callers.
package net.minecraft.server.level;

import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final PoiManager poiManager = new PoiManager();

    public PoiManager m_8904_() {
        return poiManager;
    }
}
