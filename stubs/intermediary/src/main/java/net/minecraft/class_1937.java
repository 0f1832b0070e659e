// Stand-in for Minecraft's Level (intermediary names), written from this mod's callers.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class class_1937 implements class_4538 {
    public boolean field_9236;
    public final List<class_1297> entities = new ArrayList<>();
    /** Blocks that are not air. */
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2680.AIR);
    }

    public boolean method_22347(class_2338 pos) {
        return !blocks.containsKey(pos);
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public class_1297 entity(UUID id) {
        for (class_1297 entity : entities) {
            if (entity.method_5667().equals(id)) {
                return entity;
            }
        }
        return null;
    }

    /** A fresh list, in level order, of the other entities within radius of self. */
    public List<class_1297> entitiesNear(class_1297 self, double radius) {
        List<class_1297> near = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity != self && entity.pos.method_1025(self.pos) <= radius * radius) {
                near.add(entity);
            }
        }
        return near;
    }
}
