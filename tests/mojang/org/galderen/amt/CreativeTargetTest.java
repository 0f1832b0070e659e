/*
 * Checks that a komodo dragon or an anaconda refuses a creative or spectator player at setTarget.
 * It also checks that each drops a survival target once that player turns creative and the mob
 * ticks, while a plain Mob keeps a creative target across a tick.
 */
package org.galderen.amt;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.github.alexthe666.alexsmobs.entity.EntityAnaconda;
import com.github.alexthe666.alexsmobs.entity.EntityKomodoDragon;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.Test;

/** Run in both the fabric-v263 and the neoforge JVM. */
class CreativeTargetTest {
    @Test
    void komodoAndAnacondaLeaveCreativeAndSpectatorPlayersAlone() {
        ServerLevel level = new ServerLevel();
        Player survival = new Player(level), creative = new Player(level), spectator = new Player(level);
        creative.creative = true;
        spectator.spectator = true;
        for (Mob mob : List.of(new EntityKomodoDragon(level), new EntityAnaconda(level))) {
            mob.setTarget(creative);
            assertNull(mob.getTarget());
            mob.setTarget(spectator);
            assertNull(mob.getTarget());
            mob.setTarget(survival);
            assertSame(survival, mob.getTarget());
            survival.creative = true;
            mob.tick();
            assertNull(mob.getTarget());
            // Reset so the second mob starts with a survival player it may target.
            survival.creative = false;
        }
        // The plain Mob shows that the rule is limited to the two mob types above.
        Mob other = new Mob(level);
        other.setTarget(creative);
        other.tick();
        assertSame(creative, other.getTarget());
    }
}
