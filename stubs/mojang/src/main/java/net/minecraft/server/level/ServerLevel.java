// Stand-in for Minecraft's ServerLevel (Mojang names), written from this mod's callers.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;

/**
 * getEntity finds every constructed entity; Minecraft's finds only those added to the world.
 */
public class ServerLevel extends Level {
    private final PoiManager poiManager = new PoiManager();

    public ServerLevel() {
        super(false);
    }

    public PoiManager getPoiManager() {
        return poiManager;
    }

    public Entity getEntity(UUID id) {
        for (Entity entity : entities) {
            if (entity.getUUID().equals(id)) {
                return entity;
            }
        }
        return null;
    }
}
